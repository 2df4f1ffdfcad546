// Stand-in for iText's IPropertyContainer (iText is AGPL and not used), under iText's obfuscated
// member names as the project's elements and renderers use them: b hasProperty, v hasOwnProperty,
// F getProperty, I getOwnProperty, d getDefaultProperty, i setProperty, O deleteOwnProperty.
package com.itextpdf.layout;

public interface IPropertyContainer {
    boolean b(int property);

    boolean v(int property);

    Object F(int property);

    Object I(int property);

    Object d(int property);

    void i(int property, Object value);

    void O(int property);
}

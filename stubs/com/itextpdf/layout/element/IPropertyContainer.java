// Stand-in for iText's IPropertyContainer (iText is AGPL and not used): i is setProperty, d the
// default of a property (iText's obfuscated names, as the project's elements override them).
package com.itextpdf.layout.element;

public interface IPropertyContainer {
    Object i(int property, Object value);

    Object d(int property);
}

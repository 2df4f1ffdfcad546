// Stand-in for iText's IPropertyContainer (iText is AGPL and not used): the members the project's
// elements and renderers use.
package com.itextpdf.layout;

public interface IPropertyContainer {
    boolean hasProperty(int property);

    boolean hasOwnProperty(int property);

    Object getProperty(int property);

    Object getOwnProperty(int property);

    Object getDefaultProperty(int property);

    void setProperty(int property, Object value);

    void deleteOwnProperty(int property);
}

// Stand-in for iText's TextAlignment (iText is AGPL and not used).
package com.itextpdf.layout.properties;

public enum TextAlignment {
    LEFT, CENTER, RIGHT, JUSTIFIED, JUSTIFIED_ALL
}

// Stand-in for iText's Leading (iText is AGPL and not used): a line height multiplier.
package com.itextpdf.layout.properties;

public class Leading {
    public final float value;

    public Leading(float value) {
        this.value = value;
    }
}

// Stand-in for iText's UnitValue (iText is AGPL and not used): a length in points.
package com.itextpdf.layout.properties;

public class UnitValue {
    public final float value;

    public UnitValue(float value) {
        this.value = value;
    }

    public static UnitValue createPointValue(float points) {
        return new UnitValue(points);
    }
}

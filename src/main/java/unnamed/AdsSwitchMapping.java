/*
 * Fills, once at class load, an int table sized to the number of v01$d constants, putting case
 * labels 1 to 5 into five fixed slots.
 */
package unnamed;

import ads_mobile_sdk.v01$d;

// Lookup table from v01$d ordinals to switch case labels.
public abstract class AdsSwitchMapping {
    /**
     * Slots that the static block does not set keep the default value 0.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$v01$d = new int[v01$d.values().length];

    static {
        // Each store has its own try, so a NoSuchFieldError in one is swallowed and the later
        // stores still run.
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

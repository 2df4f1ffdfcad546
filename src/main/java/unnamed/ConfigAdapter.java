/*
 * Subclass of v01$a that passes the given v01 to its superclass constructor and adds nothing else.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class ConfigAdapter extends v01$a {
    public ConfigAdapter(ads_mobile_sdk.v01 version) {
        super(version);
    }
}

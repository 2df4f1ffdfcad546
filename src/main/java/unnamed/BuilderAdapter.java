package unnamed;

import ads_mobile_sdk.v01$a;

public final class BuilderAdapter extends v01$a {
    /**
     * Passes owner to the superclass unchanged.
     */
    public BuilderAdapter(ads_mobile_sdk.v01 owner) {
        super(owner);
    }
}

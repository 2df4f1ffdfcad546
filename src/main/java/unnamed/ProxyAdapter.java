/*
 * Concrete subclass of v01$a that passes its delegate to the superclass constructor and adds
 * nothing.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class ProxyAdapter extends v01$a {

    public ProxyAdapter(ads_mobile_sdk.v01 delegate) {
        super(delegate);
    }

}

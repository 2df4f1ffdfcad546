/*
 * A subclass of v01$a that only passes its v01 argument to super.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class ViewModelAdapter extends v01$a {
    public ViewModelAdapter(ads_mobile_sdk.v01 v01Var) {
        super(v01Var);
    }
}

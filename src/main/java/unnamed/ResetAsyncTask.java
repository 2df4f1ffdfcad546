/*
 * Background step that sets field `a` of the object held in inherited field `b` to null and yields
 * no result.
 */
package unnamed;

public final class ResetAsyncTask extends ads_mobile_sdk.cg2 {
    @Override
    public final Object doInBackground(Object[] params) {
        this.b.a = null;
        return null;
    }

    public ResetAsyncTask(ads_mobile_sdk.km target) {
        super(target);
    }
}

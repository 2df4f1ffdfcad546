/*
 * Returns a plain ActivityOptions from the framework's makeBasic factory.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsCompat {
    public static ActivityOptions makeBasic() {
        return ActivityOptions.makeBasic();
    }
}

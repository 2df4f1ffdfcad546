/*
 * Declares a Binder callback that receives one ResultPayload through onResult.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallbackInterface extends IInterface {
    void onResult(ResultPayload result);
}

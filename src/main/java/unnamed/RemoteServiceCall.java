/*
 * Callable that makes one call on a bound remote service and returns either the service's dispatch
 * result or a bundle built by ResultBundles. Such a bundle is built when no service is bound or
 * when the call throws, and it carries ServiceResults.DISCONNECTED or ERROR. Any exception
 * description is added under ADDITIONAL_LOG_DETAILS.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import java.util.concurrent.Callable;

public final class RemoteServiceCall implements Callable {
    public final ServiceBinderHolder connection;
    public final byte callCode;
    public final String method;
    public final String argument;
    public final Bundle extras;

    public RemoteServiceCall(final ServiceBinderHolder connection,
                             final int callCode,
                             final String method,
                             final String argument,
                             final ConnectionCallbacks callbacks,
                             final Bundle extras) {
        this.connection = connection;
        // The call code is narrowed to a byte, so values outside -128 to 127 wrap around.
        this.callCode = (byte) callCode;
        this.method = method;
        this.argument = argument;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        final ServiceBinderHolder connection = this.connection;
        byte callCode = this.callCode;
        String method = this.method;
        String argument = this.argument;
        Bundle extras = this.extras;
        BaseBundle bundle;
        try {
            RemoteServiceStub service;
            // The service reference is read under the connection's lock, and the call itself runs
            // outside it.
            synchronized (connection.lock) {
                service = connection.service;
            }
            // With no bound service, a DISCONNECTED bundle with code 107 is returned without any
            // remote call.
            if (service == null) {
                return ResultBundles.create(ServiceResults.DISCONNECTED, 107);
            }
            String packageName = connection.context.getPackageName();
            // The caller's package name is sent along with the method, argument and extras.
            return ((RemoteServiceProxy) service).dispatch(callCode, packageName, method, argument, extras);
        } catch (DeadObjectException e) {
            final ServiceResult error = ServiceResults.DISCONNECTED;
            String details = ErrorDetails.describe(e);
            bundle = ResultBundles.create(error, 5);
            // The details entry is added only when a description could be made.
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        } catch (Exception e) {
            final ServiceResult error = ServiceResults.ERROR;
            String details = ErrorDetails.describe(e);
            bundle = ResultBundles.create(error, 5);
            if (details != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", details);
            }
        }
        return bundle;
    }
}

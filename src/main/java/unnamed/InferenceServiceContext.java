/*
 * Immutable value pairing a service proxy with its disconnect signal. The service must be
 * non-null. Two instances are equal when they hold the very same proxy and equal signals; hashCode
 * and toString combine both parts.
 */
package unnamed;

public final class InferenceServiceContext {
    public final BinderServiceProxy service;
    public final DisconnectSignal disconnectSignal;

    public InferenceServiceContext(BinderServiceProxy binderServiceProxy, DisconnectSignal disconnectSignal) {
        if (binderServiceProxy == null) {
            Check.throwNullPointer("Null getService");
            throw null;
        }
        this.service = binderServiceProxy;
        this.disconnectSignal = disconnectSignal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof InferenceServiceContext) {
                InferenceServiceContext inferenceServiceContext = (InferenceServiceContext) obj;
                // The service is compared by identity, not equals; the hash below still agrees,
                // because one object always yields one hashCode.
                if (this.service == inferenceServiceContext.service && this.disconnectSignal.equals(inferenceServiceContext.disconnectSignal)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The service hash is XORed with 1000003, multiplied by 1000003 with int overflow, then
        // XORed with the signal hash.
        return ((this.service.hashCode() ^ 1000003) * 1000003) ^ this.disconnectSignal.hashCode();
    }

    @Override
    public final String toString() {
        BinderServiceProxy binderServiceProxy = this.service;
        DisconnectSignal disconnectSignal = this.disconnectSignal;
        return "InferenceServiceContext{getService=" + binderServiceProxy.toString() + ", disconnectSignal=" + disconnectSignal.toString() + "}";
    }
}

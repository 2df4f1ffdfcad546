/*
 * Immutable value holding a client, a model download callback and a feature, with equality,
 * hashing and text built from all three. hashCode and toString call methods on every field, so a
 * null field makes them throw NullPointerException.
 */
package unnamed;

public final class LlmServiceOptions {
    public final LlmClient aiCoreClient;
    public final ModelDownloadCallback downloadCallback;
    public final LlmFeature feature;

    public LlmServiceOptions(ModelDownloadCallback downloadCallback, LlmFeature feature, LlmClient aiCoreClient) {
        this.aiCoreClient = aiCoreClient;
        this.downloadCallback = downloadCallback;
        this.feature = feature;
    }

    /**
     * Two instances are equal when they hold the same client object and their callbacks and
     * features are equal by equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof LlmServiceOptions)) {
                return false;
            }
            LlmServiceOptions other = (LlmServiceOptions) obj;
            // the client is compared by identity
            if (this.aiCoreClient != other.aiCoreClient || !this.downloadCallback.equals(other.downloadCallback) || !this.feature.equals(other.feature)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field's hash and multiplies by 1000003, mixing the fields in
        // the order client, callback, feature.
        return ((((this.aiCoreClient.hashCode() ^ 1000003) * 1000003) ^ this.downloadCallback.hashCode()) * 1000003) ^ this.feature.hashCode();
    }

    @Override
    public final String toString() {
        String clientText = this.aiCoreClient.toString();
        String callbackText = this.downloadCallback.toString();
        String featureText = this.feature.toString();
        // The capacity is only a size hint: the lengths of the three field texts plus fixed room
        // for the labels.
        StringBuilder sb = new StringBuilder(clientText.length() + 50 + callbackText.length() + 10 + featureText.length() + 1);
        StringBuilders.appendAll(sb, "LlmServiceOptions{aiCoreClient=", clientText, ", downloadCallback=", callbackText);
        return CommonUtils.finishToString(sb, ", feature=", featureText, '}');
    }
}

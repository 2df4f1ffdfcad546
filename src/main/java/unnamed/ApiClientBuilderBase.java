/*
 * Narrows a generic client builder to one that works with JSON. The object parser returned by the
 * base class is cast to JsonObjectReader. Each setter is overridden only to call the base setter
 * and return this as ApiClientBuilderBase, so chained calls keep the narrower type.
 */
package unnamed;

public abstract class ApiClientBuilderBase extends ClientBuilderBase {
    /**
     * Reads the factory from the parser's jsonFactory field, going through getObjectParser and its
     * cast.
     */
    public final JsonParserFactory getJsonFactory() {
        return getObjectParser().jsonFactory;
    }

    @Override // unnamed.ClientBuilderBase
    public final JsonObjectReader getObjectParser() {
        return (JsonObjectReader) super.getObjectParser();
    }

    @Override
    public ApiClientBuilderBase setApplicationName(String str) {
        super.setApplicationName(str);
        return this;
    }

    @Override
    public ApiClientBuilderBase setGoogleClientRequestInitializer(ClientRequestInitializer clientRequestInitializer) {
        super.setGoogleClientRequestInitializer(clientRequestInitializer);
        return this;
    }

    @Override
    public ApiClientBuilderBase setHttpRequestInitializer(RequestInitializer requestInitializer) {
        super.setHttpRequestInitializer(requestInitializer);
        return this;
    }

    @Override
    public ApiClientBuilderBase setRootUrl(String str) {
        super.setRootUrl(str);
        return this;
    }

    @Override
    public ApiClientBuilderBase setServicePath(String str) {
        super.setServicePath(str);
        return this;
    }

    @Override
    public ApiClientBuilderBase setSuppressPatternChecks(boolean z) {
        super.setSuppressPatternChecks(z);
        return this;
    }

    @Override
    public ApiClientBuilderBase setSuppressRequiredParameterChecks(boolean z) {
        super.setSuppressRequiredParameterChecks(z);
        return this;
    }

    /**
     * The parser handed to the base class is typed as JsonObjectReader here, which is what the
     * cast in getObjectParser expects to find.
     */
    public ApiClientBuilderBase(Transport transport, JsonObjectReader objectParser, RequestInitializer requestInitializer) {
        super(transport, objectParser, requestInitializer);
    }
}

/*
 * Immutable HTTP request holding a URL, method, headers, optional body and a tag map. Only call is
 * mutable. toRequestBuilder copies the fields into a fresh builder for making changed copies.
 * toString prints the method and URL, then headers and tags only when present.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    public final RequestBody body;
    public Call call;
    public final Headers headers;
    public final HttpUrl url;
    public final String method;
    /**
     * Tags are copied on toRequestBuilder, so builder edits never reach this map.
     */
    public final Map tags;

    public HttpRequest(HttpUrl httpUrl, String str, Headers headers, RequestBody requestBody, Map map) {
        this.url = httpUrl;
        this.method = str;
        this.headers = headers;
        this.body = requestBody;
        this.tags = map;
    }

    public final RequestBuilder toRequestBuilder() {
        RequestBuilder requestBuilder = new RequestBuilder(0);
        requestBuilder.tags = new LinkedHashMap();
        requestBuilder.url = this.url;
        requestBuilder.method = this.method;
        requestBuilder.body = this.body;
        Map map = this.tags;
        // A new LinkedHashMap is made in both branches, so the builder never holds this request's
        // map.
        requestBuilder.tags = map.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(map);
        // The headers are converted to their own builder, so header edits go there rather than to
        // this request's headers.
        requestBuilder.headers = this.headers.toBuilder();
        return requestBuilder;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Request{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        Headers headers = this.headers;
        // With no headers the bracketed list is left out entirely. For example, GET with one
        // header Accept: text/plain gives "Request{method=GET, url=…,
        // headers=[Accept:text/plain]}".
        if (headers.size() != 0) {
            sb.append(", headers=[");
            Iterator it = headers.iterator();
            int i = 0;
            while (true) {
                HeaderIterator headerIterator = (HeaderIterator) it;
                if (!headerIterator.hasNext()) {
                    break;
                }
                Object next = headerIterator.next();
                int i2 = i + 1;
                // The counter is negative only after int overflow, in which case
                // throwIndexOverflow is called and a NullPointerException thrown.
                if (i < 0) {
                    DriveParents.throwIndexOverflow();
                    throw null;
                }
                TextCountResult textCountResult = (TextCountResult) next;
                String str = (String) textCountResult.name;
                String str2 = (String) textCountResult.value;
                // A separator goes before every header except the first.
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(str);
                sb.append(':');
                sb.append(str2);
                i = i2;
            }
            sb.append(']');
        }
        Map map = this.tags;
        // Tags are printed through the map's own toString, and only when the map is non-empty.
        if (!map.isEmpty()) {
            sb.append(", tags=");
            sb.append(map);
        }
        sb.append('}');
        String sb2 = sb.toString();
        return sb2;
    }
}

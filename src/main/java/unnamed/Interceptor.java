/*
 * Declares one method that turns a Request into a Response.
 */
package unnamed;

public interface Interceptor {
    public abstract Response intercept(Request request);
}

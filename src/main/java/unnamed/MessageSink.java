/*
 * Listener that receives name and value pairs through emit.
 */
package unnamed;

public interface MessageSink extends BaseListener {
   void emit(String name, String value);
}

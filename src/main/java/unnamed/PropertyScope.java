/*
 * Objects with named Request properties implement this interface, along with a static helper that
 * dispatches a method call on one. A property found under the call's name must be an
 * AbstractJsObject, which is called with the args; any other value throws
 * IllegalArgumentException. hasOwnProperty is handled only when no property shadows it. Any other
 * name logs an error and returns null.
 */
package unnamed;

import java.util.ArrayList;

public interface PropertyScope {
    static Request invokeMethod(PropertyScope propertyScope, MethodCall call, ConsentStore consentStore, ArrayList args) {
        String name = call.name;
        if (propertyScope.hasProperty(name)) {
            Request resolveProperty = propertyScope.getProperty(name);
            if (resolveProperty instanceof AbstractJsObject) {
                return ((AbstractJsObject) resolveProperty).call(consentStore, args);
            }
            throw new IllegalArgumentException(name + " is not a function");
        } else if ("hasOwnProperty".equals(name)) {
            ArgChecks.requireCount("hasOwnProperty", 1, args);
            // The single argument is evaluated first, and its string value is the property name
            // checked.
            if (propertyScope.hasProperty(((RuntimeHost) consentStore.fourth).evaluate(consentStore, (Request) args.get(0)).stringValue())) {
                return Request.TRUE_VALUE;
            }
            return Request.FALSE_VALUE;
        } else {
            Logger2.e(LogFormatter.concat("Object has no function ", name));
            return null;
        }
    }

    void setProperty(String name, Request value);

    Request getProperty(String name);

    boolean hasProperty(String name);
}

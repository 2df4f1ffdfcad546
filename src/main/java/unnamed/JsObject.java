/*
 * Models a script object as a HashMap from string keys to Request values. Properties are written
 * through defineProperty and read through getProperty, which reports absent keys as
 * Request.UNDEFINED; equality and hashing follow the map's contents. Method calls other than
 * toString go to PropertyScope.invokeMethod. deepCopy duplicates plain values but keeps
 * PropertyScope values shared.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements Request, PropertyScope {
    public final HashMap properties = new HashMap();

    @Override
    public final Iterator keyIterator() {
        // Keys come in HashMap order, which is not the order in which they were added.
        Iterator keys = properties.keySet().iterator();
        return new JsKeyIterator(keys);
    }

    @Override
    public final Double toNumber() {
        // Returns NaN for every object, empty or not; toBoolean likewise always gives true.
        return Double.NaN;
    }

    @Override
    public final Boolean toBoolean() {
        return true;
    }

    @Override
    public final void defineProperty(String key, Request value) {
        HashMap properties = this.properties;
        // A null value deletes the key instead of storing null, so hasProperty turns false for
        // that key afterwards.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof JsObject)) {
            return false;
        }
        return properties.equals(((JsObject) object).properties);
    }

    @Override
    public Request callMethod(String method, ConsentStore runtime, ArrayList arguments) {
        // "toString" is answered here from this object's own text form; any other name goes to
        // invokeMethod as a JsString.
        if ("toString".equals(method)) {
            return new JsString(toString());
        }
        JsString methodName = new JsString(method);
        return PropertyScope.invokeMethod(this, methodName, runtime, arguments);
    }

    @Override
    public final String getClassString() {
        return "[object Object]";
    }

    @Override
    public final Request getProperty(String key) {
        HashMap properties = this.properties;
        if (properties.containsKey(key)) {
            return (Request) properties.get(key);
        }
        return Request.UNDEFINED;
    }

    @Override
    public final int hashCode() {
        return properties.hashCode();
    }

    @Override
    public final boolean hasProperty(String key) {
        return properties.containsKey(key);
    }

    @Override
    public final Request deepCopy() {
        JsObject jsObject = new JsObject();
        Set innerMap = properties.entrySet();
        for (Map.Entry current : (Set<Map.Entry>) innerMap) {
            // Nested PropertyScope values, JsObject included, are shared by reference. A copy of
            // {a: 1, b: {}} therefore gets its own a but the same b object as the original.
            boolean props = current.getValue() instanceof PropertyScope;
            HashMap copyProperties = jsObject.properties;
            if (props) {
                copyProperties.put((String) current.getKey(), (Request) current.getValue());
                continue;
            }
            copyProperties.put((String) current.getKey(), ((Request) current.getValue()).deepCopy());
        }
        return jsObject;
    }

    @Override
    public final String toString() {
        StringBuilder asString = new StringBuilder("{");
        HashMap properties = this.properties;
        // An empty map gives "{}".
        if (!properties.isEmpty()) {
            Iterator keys = properties.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = properties.get(key);
                asString.append(String.format("", key, value));
            }
            asString.deleteCharAt(asString.lastIndexOf(","));
        }

        asString.append('}');
        return asString.toString();
    }
}

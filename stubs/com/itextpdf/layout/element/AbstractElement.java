// Stand-in for iText's AbstractElement (iText is AGPL and not used): an element's properties and
// children (c). i sets a property; d gives a property's default; property reads the set value, else
// the default.
package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractElement<T> implements IElement {
    public final ArrayList c = new ArrayList();
    protected final Map<Integer, Object> properties = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public T i(int property, Object value) {
        properties.put(property, value);
        return (T) this;
    }

    @Override
    public Object d(int property) {
        return null;
    }

    public Object property(int property) {
        return properties.containsKey(property) ? properties.get(property) : d(property);
    }
}

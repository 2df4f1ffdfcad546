/*
 * A renderer with no children keeps its properties in a local map and, for inherited property
 * keys, falls back to a parent renderer; it is never flushed and gives no default values. Property
 * reads go through getProperty, which checks the map first and then the parent, and both the
 * two-argument overload and hasProperty follow that same order.
 */
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.properties.Property;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractBreakRenderer implements IRenderer {

    /**
     * Parent renderer, assigned through setParent; while it is null, every lookup uses the local
     * map alone.
     */
    public IRenderer a;

    /**
     * Own property values; a key mapped to null still counts as present and hides any value the
     * parent holds.
     */
    public final HashMap<Integer, Object> b = new HashMap<>();

    @Override
    public final List<IRenderer> getChildRenderers() {
        return Collections.emptyList();
    }

    @Override
    public final Object getProperty(int property) {
        Integer key = property;
        Object retrievedProperty = b.get(key);
        // The containsKey check tells an absent key apart from one set to null, and only an absent
        // key reaches the parent.
        if (retrievedProperty == null && !b.containsKey(key)) {
            // Fall back to the parent renderer for properties accepted by Property.a
            if (a != null) {
                if (Property.isPropertyInherited(property)) {
                    retrievedProperty = a.getProperty(property);
                    if (retrievedProperty != null) {
                        return retrievedProperty;
                    }
                }
            }
        }
        return retrievedProperty;
    }

    @Override
    public final Object getOwnProperty(int property) {
        return b.get(property);
    }

    @Override
    public final Object getProperty(int property, Object defaultValue) {
        // A key stored here as null gives null from getProperty, since no fallback runs for it, so
        // defaultValue is returned.
        Object obj = getProperty(property);
        if (obj != null) {
            return obj;
        }
        return defaultValue;
    }

    @Override
    public final Object getDefaultProperty(int property) {
        return null;
    }

    @Override
    public final void setProperty(int property, Object value) {
        b.put(property, value);
    }

    @Override
    public final void deleteOwnProperty(int property) {
        b.remove(property);
    }

    @Override
    public final boolean hasProperty(int property) {
        // Follows getProperty's order, but an own key set to null counts as present here even
        // though getProperty returns null for it.
        return hasOwnProperty(property) || (a != null && Property.isPropertyInherited(property) && a.hasProperty(property));
    }

    @Override
    public final boolean hasOwnProperty(int property) {
        return b.containsKey(property);
    }

    @Override
    public final boolean isFlushed() {
        return false;
    }

    @Override
    public final IRenderer getParent() {
        return a;
    }

    @Override
    public final IRenderer setParent(IRenderer parent) {
        this.a = parent;
        return this;
    }
}

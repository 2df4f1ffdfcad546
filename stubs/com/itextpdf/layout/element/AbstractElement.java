// Stand-in for iText's AbstractElement (iText is AGPL and not used): an element's properties and
// children (c). i sets a property, d gives its default, F the set value or else the default;
// Q makes the element's renderer, P gives it, D gives it with the children's renderers.
package com.itextpdf.layout.element;

import com.itextpdf.layout.renderer.IRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractElement<T> implements IElement {
    public final ArrayList c = new ArrayList();
    protected final Map<Integer, Object> properties = new HashMap<>();

    @Override
    public void i(int property, Object value) {
        properties.put(property, value);
    }

    @Override
    public Object d(int property) {
        return null;
    }

    @Override
    public boolean b(int property) {
        return v(property) || d(property) != null;
    }

    @Override
    public boolean v(int property) {
        return properties.containsKey(property);
    }

    @Override
    public Object F(int property) {
        return properties.containsKey(property) ? properties.get(property) : d(property);
    }

    @Override
    public Object I(int property) {
        return properties.get(property);
    }

    @Override
    public void O(int property) {
        properties.remove(property);
    }

    public Object property(int property) {
        return F(property);
    }

    public abstract IRenderer Q();

    public IRenderer P() {
        return Q();
    }

    @Override
    public IRenderer D() {
        IRenderer renderer = P();
        for (Object child : c) {
            renderer.o(((IElement) child).D());
        }
        return renderer;
    }
}

// Stand-in for iText's AbstractElement (iText is AGPL and not used): an element's properties and
// child elements; getProperty gives the set value or else the default.
package com.itextpdf.layout.element;

import com.itextpdf.layout.renderer.IRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps own properties in a map and builds renderer trees depth first; getRenderer always makes a
 * new renderer, where iText first returns one given to setNextRenderer.
 */
public abstract class AbstractElement<T> implements IElement {
    public final ArrayList childElements = new ArrayList();
    protected final Map<Integer, Object> properties = new HashMap<>();

    @Override
    public void setProperty(int property, Object value) {
        properties.put(property, value);
    }

    @Override
    public Object getDefaultProperty(int property) {
        return null;
    }

    @Override
    public boolean hasProperty(int property) {
        return hasOwnProperty(property) || getDefaultProperty(property) != null;
    }

    @Override
    public boolean hasOwnProperty(int property) {
        return properties.containsKey(property);
    }

    @Override
    public Object getProperty(int property) {
        return properties.containsKey(property) ? properties.get(property) : getDefaultProperty(property);
    }

    @Override
    public Object getOwnProperty(int property) {
        return properties.get(property);
    }

    @Override
    public void deleteOwnProperty(int property) {
        properties.remove(property);
    }

    public Object property(int property) {
        return getProperty(property);
    }

    public abstract IRenderer makeNewRenderer();

    public IRenderer getRenderer() {
        return makeNewRenderer();
    }

    @Override
    public IRenderer createRendererSubTree() {
        IRenderer renderer = getRenderer();
        for (Object child : childElements) {
            renderer.addChild(((IElement) child).createRendererSubTree());
        }
        return renderer;
    }
}

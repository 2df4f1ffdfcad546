// Compile stand-in for iText's AbstractRenderer (iText is AGPL and not used): the renderer tree
// the project's iText fragments build. The app's PDF export lays text out in Document instead, so
// layout here only reports the whole area as used. The field h is set once tagging is done.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.minmaxwidth.MinMaxWidth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds own properties, model element, parent and children; addChild links both ways, and draw
 * recurses through the children before setting flushed.
 */
public abstract class AbstractRenderer implements IRenderer {
    public final List childRenderers = new ArrayList();
    public IPropertyContainer modelElement;
    public boolean flushed;
    public IRenderer parent;
    public final Map<Integer, Object> properties = new HashMap<>();
    public boolean h;

    public AbstractRenderer() {
    }

    public AbstractRenderer(IPropertyContainer modelElement) {
        this.modelElement = modelElement;
    }

    public static void logWarningIfGetNextRendererNotOverridden(Class<?> expected, Class<?> actual) {
    }

    @Override
    public List getChildRenderers() {
        return childRenderers;
    }

    @Override
    public void addChild(IRenderer child) {
        childRenderers.add(child);
        child.setParent(this);
    }

    @Override
    public boolean hasProperty(int property) {
        return hasOwnProperty(property) || (modelElement != null && modelElement.hasProperty(property)) || (parent != null && parent.hasProperty(property));
    }

    @Override
    public boolean hasOwnProperty(int property) {
        return properties.containsKey(property);
    }

    @Override
    public Object getProperty(int property) {
        if (properties.containsKey(property)) {
            return properties.get(property);
        }
        Object value = modelElement != null ? modelElement.getProperty(property) : null;
        // iText asks the parent only for inherited properties and then falls back to defaults,
        // while this asks the parent for any property still null and never uses defaults.
        return value != null || parent == null ? value : parent.getProperty(property);
    }

    @Override
    public Object getOwnProperty(int property) {
        return properties.get(property);
    }

    @Override
    public Object getDefaultProperty(int property) {
        return null;
    }

    @Override
    public void setProperty(int property, Object value) {
        properties.put(property, value);
    }

    @Override
    public void deleteOwnProperty(int property) {
        properties.remove(property);
    }

    @Override
    public Object getProperty(int property, Object defaultValue) {
        Object value = getProperty(property);
        return value != null ? value : defaultValue;
    }

    @Override
    public boolean isFlushed() {
        return flushed;
    }

    @Override
    public IRenderer getParent() {
        return parent;
    }

    @Override
    public IRenderer setParent(IRenderer parent) {
        this.parent = parent;
        return this;
    }

    @Override
    public LayoutResult layout(LayoutContext layoutContext) {
        return new LayoutResult(1, layoutContext.area, null);
    }

    @Override
    public void draw(DrawContext drawContext) {
        for (Object child : childRenderers) {
            ((IRenderer) child).draw(drawContext);
        }
        flushed = true;
    }

    /**
     * Does nothing here, while iText shifts the occupied area and the child renderers.
     */
    @Override
    public void move(float dxRight, float dyUp) {
    }

    @Override
    public IRenderer getNextRenderer() {
        throw new UnsupportedOperationException("getNextRenderer is not used by the app");
    }

    /** The widths and the last line's descent: none measured here. */
    public Float getMinWidth() {
        return 0f;
    }

    public Float getMaxWidth() {
        return 0f;
    }

    public MinMaxWidth getMinMaxWidth() {
        return getMinMaxWidth(null);
    }

    public MinMaxWidth getMinMaxWidth(Float availableHeight) {
        return new MinMaxWidth(getMinWidth(), getMaxWidth());
    }

    public Float b1() {
        return 0f;
    }
}

// Compile stand-in for iText's AbstractRenderer (iText is AGPL and not used): the renderer tree
// the project's iText fragments build. The app's PDF export lays text out in Document instead, so
// layout here only reports the whole area as used. Fields: a children, c model element, d flushed,
// f parent, g properties, h tagging done.
package com.itextpdf.layout.renderer;

import com.itextpdf.layout.IPropertyContainer;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.minmaxwidth.MinMaxWidth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractRenderer implements IRenderer {
    public final List a = new ArrayList();
    public IPropertyContainer c;
    public boolean d;
    public IRenderer f;
    public final Map<Integer, Object> g = new HashMap<>();
    public boolean h;

    public AbstractRenderer() {
    }

    public AbstractRenderer(IPropertyContainer modelElement) {
        this.c = modelElement;
    }

    /** logWarningIfGetNextRendererNotOverridden. */
    public static void P0(Class<?> expected, Class<?> actual) {
    }

    @Override
    public List B() {
        return a;
    }

    @Override
    public void o(IRenderer child) {
        a.add(child);
        child.y(this);
    }

    @Override
    public boolean b(int property) {
        return v(property) || (c != null && c.b(property)) || (f != null && f.b(property));
    }

    @Override
    public boolean v(int property) {
        return g.containsKey(property);
    }

    @Override
    public Object F(int property) {
        if (g.containsKey(property)) {
            return g.get(property);
        }
        Object value = c != null ? c.F(property) : null;
        return value != null || f == null ? value : f.F(property);
    }

    @Override
    public Object I(int property) {
        return g.get(property);
    }

    @Override
    public Object d(int property) {
        return null;
    }

    @Override
    public void i(int property, Object value) {
        g.put(property, value);
    }

    @Override
    public void O(int property) {
        g.remove(property);
    }

    @Override
    public Object N(int property, Object defaultValue) {
        Object value = F(property);
        return value != null ? value : defaultValue;
    }

    @Override
    public boolean j() {
        return d;
    }

    @Override
    public IRenderer getParent() {
        return f;
    }

    @Override
    public IRenderer y(IRenderer parent) {
        this.f = parent;
        return this;
    }

    @Override
    public LayoutResult r(LayoutContext layoutContext) {
        return new LayoutResult(1, layoutContext.a, null);
    }

    @Override
    public void e(DrawContext drawContext) {
        for (Object child : a) {
            ((IRenderer) child).e(drawContext);
        }
        d = true;
    }

    @Override
    public void h(float dxRight, float dyUp) {
    }

    @Override
    public IRenderer a() {
        throw new UnsupportedOperationException("getNextRenderer is not used by the app");
    }

    /** getMinWidth / getMaxWidth / getMinMaxWidth / the last line's descent: none measured here. */
    public Float n0() {
        return 0f;
    }

    public Float p0() {
        return 0f;
    }

    public MinMaxWidth r0() {
        return s0(null);
    }

    public MinMaxWidth s0(Float availableHeight) {
        return new MinMaxWidth(n0(), p0());
    }

    public Float b1() {
        return 0f;
    }
}

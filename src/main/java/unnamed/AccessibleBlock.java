package unnamed;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.element.BlockElement;
import com.itextpdf.layout.element.IElement;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.margins.Footnote;
import com.itextpdf.layout.renderer.IRenderer;

import java.util.HashMap;

public final class AccessibleBlock extends BlockElement {
    public DefaultAccessibilityProperties accessibilityProperties;
    public final HashMap propertyMap = new HashMap();

    /**
     * The int argument is unused. The constructor builds the accessibility properties eagerly
     * through z().
     */
    public AccessibleBlock(int i) {
        z().a = null;
    }

    @Override
    public final DefaultAccessibilityProperties z() {
        if (this.accessibilityProperties == null) {
            this.accessibilityProperties = new DefaultAccessibilityProperties("P");
        }
        return this.accessibilityProperties;
    }

    @Override
    public final IRenderer D() {
        // Child renderers are added in child order.
        IRenderer renderer = P();
        for (Object obj : this.c) {
            IElement iElement = (IElement) obj;
            if (iElement instanceof Footnote) {
                Footnote footnote = (Footnote) iElement;
                if (!footnote.c.isEmpty() && (footnote.c.get(0) instanceof Paragraph)) {
                    ((Paragraph) footnote.c.get(0)).c.remove(null);
                    throw null;
                }
            }
            IRenderer childRenderer = iElement.D();
            HashMap hashMap = this.propertyMap;
            // Property 109 is copied from the map onto the child's renderer.
            if (hashMap.containsKey(iElement)) {
                childRenderer.i(109, hashMap.get(iElement));
            }
            renderer.o(childRenderer);
        }
        return renderer;
    }

    @Override
    public final IRenderer Q() {
        return new AccessibleBlockRenderer(this);
    }
}

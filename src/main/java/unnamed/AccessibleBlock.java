/*
 * Builds an iText layout block and assembles its renderer tree by hand. Each child element
 * produces its own renderer subtree, which may take a value looked up in propertyMap, and is then
 * attached to this block's renderer. makeNewRenderer supplies that renderer as an
 * AccessibleBlockRenderer. Accessibility properties are created lazily with the "P" role, and the
 * constructor then sets the role to null.
 */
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
    /**
     * Keyed by child element instance; a child with no entry gets no extra property on its
     * renderer.
     */
    public final HashMap propertyMap = new HashMap();

    public AccessibleBlock(int i) {
        getAccessibilityProperties().role = null;
    }

    @Override
    public final DefaultAccessibilityProperties getAccessibilityProperties() {
        // Created on first access, so the constructor's call is what builds this object.
        if (this.accessibilityProperties == null) {
            this.accessibilityProperties = new DefaultAccessibilityProperties("P");
        }
        return this.accessibilityProperties;
    }

    @Override
    public final IRenderer createRendererSubTree() {
        IRenderer renderer = getRenderer();
        // Child renderers are added in childElements order, which keeps the document order of the
        // children.
        for (Object obj : this.childElements) {
            IElement iElement = (IElement) obj;
            if (iElement instanceof Footnote) {
                Footnote footnote = (Footnote) iElement;
                if (!footnote.childElements.isEmpty() && (footnote.childElements.get(0) instanceof Paragraph)) {
                    ((Paragraph) footnote.childElements.get(0)).childElements.remove(null);
                    throw null;
                }
            }
            IRenderer childRenderer = iElement.createRendererSubTree();
            HashMap hashMap = this.propertyMap;
            // Property 109 is copied from the map onto the child's renderer.
            if (hashMap.containsKey(iElement)) {
                childRenderer.setProperty(109, hashMap.get(iElement));
            }
            renderer.addChild(childRenderer);
        }
        return renderer;
    }

    @Override
    public final IRenderer makeNewRenderer() {
        return new AccessibleBlockRenderer(this);
    }
}

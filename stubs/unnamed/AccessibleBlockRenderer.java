// Compile stand-in for iText's renderer of a margin block (iText is AGPL and not used), under the
// name the project's AccessibleBlock uses.
package unnamed;

import com.itextpdf.layout.renderer.BlockRenderer;

public class AccessibleBlockRenderer extends BlockRenderer {
    public AccessibleBlockRenderer(AccessibleBlock modelElement) {
        super(modelElement);
    }
}

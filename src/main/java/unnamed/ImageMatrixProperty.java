/*
 * Animation property that reads and writes an ImageView's image matrix, returning a reused Matrix
 * copy on each read.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property
{
    public final Matrix matrix;
    
    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.matrix = new Matrix();
    }
    
    @Override
    public final Object get(final Object o) {
        final Matrix imageMatrix = ((ImageView)o).getImageMatrix();
        final Matrix matrix = this.matrix;
        // Each get overwrites the one cached Matrix, so a caller that keeps an earlier result sees
        // it change.
        matrix.set(imageMatrix);
        return matrix;
    }
    
    @Override
    public final void set(final Object o, final Object imageMatrix) {
        ((ImageView)o).setImageMatrix((Matrix)imageMatrix);
    }
}

/*
 * Base for drawers that own their own Matrix; subclasses implement draw, and IDENTITY is one
 * identity matrix shared by all.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {

    public final Matrix matrix;

    public static final Matrix IDENTITY = new Matrix();

    public MatrixDrawer() {
        matrix = new Matrix();
    }

    public abstract void draw(Matrix parentMatrix, ShadowPainter painter, int depth, Canvas canvas);

}

/*
 * Estimates widths for block renderers whose content is rotated. Each helper lays the renderer out
 * at a trial width in an area 1e6 tall, then projects the occupied box through the absolute sine
 * and cosine of the angle read from property 55. `computeRotatedFitHeight` is the entry point: it
 * clears properties 55 and 26, asks `computeRotatedExtent` for an analytic width, then lets
 * `findBestFit` sample widths through `layoutAtWidth`. Cleared values are saved and put back
 * afterwards, either directly or through `TaggedHolder`. `adjustMinMaxWidth` applies the same
 * clear, lay out and restore pattern to build rotated min and max bounds.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.minmaxwidth.MinMaxWidth;
import com.itextpdf.layout.minmaxwidth.MinMaxWidthUtils;
import com.itextpdf.layout.minmaxwidth.RotationMinMaxWidth;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.BlockRenderer;
import com.itextpdf.layout.renderer.CellRenderer;

import java.util.HashMap;
import java.util.Map;

public abstract class RotatedWidthUtils {
    public static final LazyLogger LOGGER = new LazyLogger(RotatedWidthUtils.class);

    /**
     * Lays the renderer out without rotation at each of the two bounds `b()` and `a()`, then
     * returns a `MinMaxWidth` spanning the two resulting `minWidth` values (smaller first, third
     * argument 0). If the angle is unset or either layout returns null, the input is returned
     * unchanged.
     */
    public static MinMaxWidth adjustMinMaxWidth(MinMaxWidth minMaxWidth, BlockRenderer renderer) {
        Map<Integer, PropertyBackup> propertiesBackup = new HashMap<>();
        Float rotationAngle = renderer.w0(55);
        if (rotationAngle != null) {
            // Records both the value and whether the renderer holds its own entry (`v(55)`), so
            // the restore can either put the value back or delete the entry.
            propertiesBackup.put(55, new PropertyBackup(rotationAngle, renderer.v(55)));
            // With the angle cleared, layout yields the unrotated box, and `layoutAtWidth` does
            // the projection itself.
            renderer.i(55, null);
            Float minMinWidth1 = null;
            LayoutFitResult fit1 = layoutAtWidth(renderer, minMaxWidth.b(), rotationAngle.floatValue());
            Float minMaxWidth1 = fit1 != null ? fit1.minWidth : null;
            LayoutFitResult fit2 = layoutAtWidth(renderer, minMaxWidth.a(), rotationAngle.floatValue());
            if (fit2 != null) {
                minMinWidth1 = fit2.minWidth;
            }
            if (minMaxWidth1 != null && minMinWidth1 != null) {
                PropertyBackup backup = propertiesBackup.remove(55);
                if (backup != null) {
                    if (backup.hadValue) {
                        renderer.i(55, backup.value);
                    }
                    else {
                        renderer.O(55);
                    }
                }
                return new MinMaxWidth(Math.min(minMaxWidth1, minMinWidth1), Math.max(minMaxWidth1, minMinWidth1), 0.0f);
            }
        }
        // Reached when the angle is unset (no backup, so nothing is restored) or when either trial
        // layout returned null.
        PropertyBackup backup = propertiesBackup.remove(55);
        if (backup != null) {
            if (backup.hadValue) {
                renderer.i(55, backup.value);
            }
            else {
                renderer.O(55);
            }
        }
        return minMaxWidth;
    }

    /**
     * Finds a width for the unrotated content whose rotated bounding box stays within
     * `renderFunction` (R), treating the content area A as fixed. A box of area A laid out at
     * width w rotates to width A·sin/w + w·cos. Returns null when layout gives no area or when no
     * width fits.
     */
    public static Float computeRotatedExtent(BlockRenderer renderer, MinMaxWidth minMaxWidth, float rotationAngleRad, float renderFunction) {
        TaggedHolder rendererState = new TaggedHolder(renderer);
        // Properties 27, 85 and 84 are saved here and released just before returning, on both
        // branches.
        rendererState.saveRendererState(27);
        rendererState.saveRendererState(85);
        rendererState.saveRendererState(84);

        float minMinWidth = minMaxWidth.a();
        // Midpoint of the two bounds: for example, bounds 100 and 200 give a trial width of 150,
        // laid out at 150.01.
        float minMinMaxWidth = (minMaxWidth.b() + minMinWidth) / 2.0f;
        int yieldIfNeeded = MinMaxWidthUtils.a;

        Rectangle rectangle = new Rectangle(minMinMaxWidth + 0.01f, 1.0E6f);
        LayoutArea layoutArea = new LayoutArea(1, rectangle);

        LayoutArea layoutArea1 = renderer.r(new LayoutContext(layoutArea)).b;
        Float extent = null;
        if (layoutArea1 != null) {
            // The area measured once at the midpoint is reused for every candidate width, so
            // reflow is modelled as keeping A constant.
            double area = layoutArea1.b.c * layoutArea1.b.d;
            double rotationAngleRad2 = rotationAngleRad;
            double renderFunction2 = renderFunction;

            // Snap values within the layout epsilon to exactly 0 or 1.
            double sin = Math.abs(Math.sin(rotationAngleRad2));
            // Snapping makes angles within about 0.01 of an axis take the exact-zero branches
            // below instead of dividing by a tiny cosine.
            if (Math.abs(sin - 0.0) < 0.009999999776482582) {
                sin = 0.0;
            }
            else if (Math.abs(sin - 1.0) < 0.009999999776482582) {
                sin = 1.0;
            }

            double cos = Math.abs(Math.cos(rotationAngleRad2));
            if (Math.abs(cos - 0.0) < 0.009999999776482582) {
                cos = 0.0;
            }
            else if (Math.abs(cos - 1.0) < 0.009999999776482582) {
                cos = 1.0;
            }

            // Range of widths for which the rotated box fits the given extent.
            RotationMinMaxWidth.WidthFunction.Interval interval;
            intervalBlock:
            {
                double left = 0.0;
                double right;
                // Solves A·sin/w + w·cos ≤ R for w. With cos at 0 only the lower limit A·sin/R
                // applies, and the upper end is capped at 32760. With sin at 0 the limit is w ≤
                // R/cos. Otherwise the quadratic cos·w² − R·w + A·sin ≤ 0 holds between its roots.
                if (cos == 0.0) {
                    left = area * sin / renderFunction2;
                    right = 32760.0;
                } else if (sin == 0.0) {
                    right = renderFunction2 / cos;
                } else {
                    double discriminant = renderFunction2 * renderFunction2 - 4.0 * area * sin * cos;
                    // A negative discriminant means even the best width gives a rotated width
                    // above R, so there is no interval and the extent stays null.
                    if (discriminant < 0.0) {
                        interval = null;
                        break intervalBlock;
                    }
                    // Example: A=100, sin 0.6, cos 0.8 and R=20 give a discriminant of 400−192=208
                    // with root about 14.42, so widths from about 3.49 to 21.51 fit.
                    left = (renderFunction2 - Math.sqrt(discriminant)) / (2.0 * cos);
                    right = (Math.sqrt(discriminant) + renderFunction2) / (2.0 * cos);
                }
                interval = new RotationMinMaxWidth.WidthFunction.Interval();
                interval.a = left;
                interval.b = right;
            }

            RotationMinMaxWidth rotationMinMaxWidth;
            if (interval == null) {
                rotationMinMaxWidth = null;
            } else {
                // Intersects the fitting interval with the renderer's own bounds `b()` and `a()`.
                double lowerBound = Math.max(minMaxWidth.b(), interval.a);
                double upperBound = Math.min(minMaxWidth.a(), interval.b);
                // When the intersection is empty, `lowerBound` is used for both widths, and both
                // rotated sizes are computed at it.
                if (upperBound < lowerBound) {
                    double rotatedWidth = area * sin / lowerBound + lowerBound * cos;
                    double rotatedHeight = area * cos / lowerBound + sin * lowerBound;
                    rotationMinMaxWidth = new RotationMinMaxWidth(rotatedWidth, rotatedWidth, lowerBound, lowerBound, rotatedHeight, rotatedHeight);
                } else {
                    double areaSin = area * sin;
                    // sqrt(A·sin/cos) is where A·sin/w + w·cos is smallest, since its derivative
                    // −A·sin/w² + cos is zero there. The value is then clamped into the range.
                    double optimalWidth = Math.sqrt(areaSin / cos);
                    if (optimalWidth < lowerBound) {
                        optimalWidth = lowerBound;
                    } else {
                        if (optimalWidth > upperBound) {
                            optimalWidth = upperBound;
                        } else if (areaSin / upperBound + upperBound * cos > areaSin / lowerBound + lowerBound * cos) {
                            lowerBound = upperBound;
                        }
                        upperBound = lowerBound;
                    }
                    double areaCos = area * cos;
                    rotationMinMaxWidth = new RotationMinMaxWidth(areaSin / optimalWidth + optimalWidth * cos, areaSin / upperBound + upperBound * cos, optimalWidth, upperBound,
                            areaCos / optimalWidth + optimalWidth * sin, areaCos / upperBound + sin * upperBound);
                }
            }

            if (rotationMinMaxWidth != null) {
                // Chooses stored field `d` or `e` of the result by comparing `g` with `f`.
                extent = (float) (rotationMinMaxWidth.g > rotationMinMaxWidth.f ? rotationMinMaxWidth.d : rotationMinMaxWidth.e);
            }
        } else {
            // Layout produced no occupied area, so a message built with code 14 is logged and null
            // is returned.
            LayoutMessageSupplier layoutMessageSupplier = new LayoutMessageSupplier((byte) 14);
            LOGGER.e(layoutMessageSupplier);
        }
        rendererState.releaseRendererState(27);
        rendererState.releaseRendererState(85);
        rendererState.releaseRendererState(84);

        return extent;
    }

    /**
     * Returns the trial layout with the lowest projected height among those whose `minWidth` stays
     * within `minMinWidth` and whose height stays within `maxHeight`, starting from `initialWidth`
     * if that fits. Returns null when no width fits.
     */
    public static LayoutFitResult findBestFit(BlockRenderer renderer, MinMaxWidth minMaxWidth, Float initialWidth, float minMinWidth, float maxHeight, double rotationAngleRad) {
        int yieldIfNeeded = MinMaxWidthUtils.a;
        float minWidth = minMaxWidth.b() + 0.01f;
        float maxWidth = minMaxWidth.a() + 0.01f;
        BlockRenderer indirectRenderer;
        // Cell renderers are laid out through a `CellRendererWrapper` built from the same `Cell`,
        // copying `f`, `g` and the cell renderer's `a`, so the trial layouts run on the wrapper.
        if (renderer instanceof CellRenderer) {
            AbstractRenderer value = (AbstractRenderer) ((Cell) ((CellRenderer) renderer).c).D();
            CellRendererWrapper cellRendererWrapper = new CellRendererWrapper((Cell) ((CellRenderer) renderer).c);
            cellRendererWrapper.f = renderer.f;
            cellRendererWrapper.c(value.a);
            cellRendererWrapper.f(renderer.g);
            indirectRenderer = cellRendererWrapper;
        } else {
            indirectRenderer = renderer;
        }


        LayoutFitResult initialFitResult = null;
        if (initialWidth != null) {
            LayoutFitResult layoutFitResult = layoutAtWidth(indirectRenderer, initialWidth.floatValue(), rotationAngleRad);
            // The initial width is checked without the 0.01 tolerance that sampled widths get
            // below.
            if (layoutFitResult != null && !(layoutFitResult.minWidth > minMinWidth) && !(layoutFitResult.height > maxHeight)) {
                initialFitResult = layoutFitResult;
            }
        }

        // Sample widths between the minimum and maximum and keep the lowest fitting height.
        float[] testWidths = new float[initialFitResult == null ? 10 : 4];
        for (int i = 0; i < testWidths.length; ++i) {
            // Evenly spaced, with both ends included: bounds 100.01 and 190.01 with 10 samples
            // step by 10 (100.01, 110.01, …, 190.01). An accepted initial fit cuts sampling to 4
            // widths.
            testWidths[i] = minWidth + (maxWidth - minWidth) / (float) (testWidths.length - 1) * (float) i;
        }

        float[] floatArray = testWidths;
        int n = testWidths.length;

        float match = maxHeight + 0.01f;
        for (int i = 0; i < n; ++i) {
            float testWidth = floatArray[i];
            LayoutFitResult fr = layoutAtWidth(indirectRenderer, testWidth, rotationAngleRad);
            // A sample replaces the current best only with a strictly lower height, so on a tie
            // the earlier sample is kept.
            if (fr != null && !(fr.minWidth > minMinWidth + 0.01f) && !(fr.height > match) && (initialFitResult == null || fr.height < initialFitResult.height)) {
                initialFitResult = fr;
            }
        }

        return initialFitResult;
    }

    /**
     * Lays out at `width` plus 0.01 in an area 1e6 tall. If the result status is 1, it returns
     * `width` together with the bounding box of the occupied area after rotation; otherwise it
     * returns null.
     */
    public static LayoutFitResult layoutAtWidth(BlockRenderer renderer, float width, double rotationAngleRad) {
        int yieldIfNeeded = MinMaxWidthUtils.a;
        Rectangle rectangle = new Rectangle(width + 0.01f, 1.0E6f);
        LayoutArea layoutArea = new LayoutArea(1, rectangle);
        LayoutResult layoutResult = renderer.r(new LayoutContext(layoutArea));
        LayoutArea layoutArea1 = layoutResult.b;
        if (layoutArea1 != null) {
            if (layoutResult.a == 1) {
                Rectangle rectangle1 = layoutArea1.b;
                double cos = Math.abs(Math.cos(rotationAngleRad));
                if (Math.abs(cos - 0.0) < 0.009999999776482582) {
                    cos = 0.0;
                } else if (Math.abs(cos - 1.0) < 0.009999999776482582) {
                    cos = 1.0;
                }
                double sin = Math.abs(Math.sin(rotationAngleRad));
                if (Math.abs(sin - 0.0) < 0.009999999776482582) {
                    sin = 0.0;
                } else if (Math.abs(sin - 1.0) < 0.009999999776482582) {
                    sin = 1.0;
                }
                // Projected box: for `c`=50, `d`=20 and a right angle, cos snaps to 0 and sin to
                // 1, giving width 20 and height 50.
                float rotatedWidth = (float) (sin * rectangle1.d + cos * rectangle1.c);
                float rotatedHeight = (float) (sin * rectangle1.c + cos * rectangle1.d);
                return new LayoutFitResult(width, rotatedWidth, rotatedHeight);
            }
        } else {
            // Logs code 13 only when layout reports no area; a status other than 1 with an area
            // also returns null, but without logging.
            LayoutMessageSupplier layoutMessageSupplier = new LayoutMessageSupplier((byte) 13);
            LOGGER.e(layoutMessageSupplier);
        }
        return null;
    }

    /**
     * Returns a value at `minMinWidth`. When an angle is set and property 77 or `d1` is missing,
     * it returns the best-fit width, or failing that the analytic extent, minus the `c` of a zero
     * rectangle passed through `P`, `A` and `G`, plus 0.01. Otherwise it returns
     * `d1(minMinWidth)`.
     */
    public static Float computeRotatedFitHeight(float minMinWidth, float maxHeight, BlockRenderer modelElementRenderer) {
        TaggedHolder rendererState = new TaggedHolder(modelElementRenderer);
        AbstractRenderer indirectRenderer = (BlockRenderer) rendererState.first;
        Float rotationAngle = indirectRenderer.w0(55);
        if (rotationAngle != null) {
            HashMap hashMap = (HashMap) rendererState.second;
            hashMap.put(55, new PropertyBackup(rotationAngle, indirectRenderer.v(55)));
            // Cleared before `d1` is read, so `minHeight` and all later layouts see no angle.
            indirectRenderer.i(55, null);
        }
        try {
            UnitValue unitValue = (UnitValue) modelElementRenderer.F(77);
            Float minHeight = modelElementRenderer.d1(minMinWidth);
            Object value2 = null;
            if (rotationAngle != null && (unitValue == null || minHeight == null)) {
                float rotationAngle2 = rotationAngle.floatValue();
                AbstractRenderer renderer = (BlockRenderer) rendererState.first;
                // Property 26 is backed up and cleared only on the rotated path; the finally block
                // releases it in every case.
                Boolean booleanProperty = (Boolean) renderer.F(26);
                if (booleanProperty != null) {
                    HashMap hashMap2 = (HashMap) rendererState.second;
                    PropertyBackup propertyBackup = new PropertyBackup(booleanProperty, renderer.v(26));
                    hashMap2.put(26, propertyBackup);
                    renderer.i(26, null);
                }

                MinMaxWidth minMaxWidth = modelElementRenderer.r0();
                // `minMinWidth` is passed as the target extent R, and the angle as radians.
                Float rotatedExtent = computeRotatedExtent(modelElementRenderer, minMaxWidth, rotationAngle2, minMinWidth);
                Rectangle rectangle = new Rectangle(0.0f, 0.0f);
                modelElementRenderer.P(rectangle, true);
                modelElementRenderer.A(rectangle, true);
                modelElementRenderer.G(rectangle, true);
                // The analytic extent seeds the initial width of `findBestFit`; when it is null,
                // ten widths are sampled.
                LayoutFitResult bestFit = findBestFit(modelElementRenderer, minMaxWidth, rotatedExtent, minMinWidth, maxHeight, rotationAngle2);
                if (bestFit != null) {
                    float bestWidth = bestFit.width;
                    float renderedHeight = rectangle.c;
                    int yieldIfNeeded = MinMaxWidthUtils.a;
                    value2 = Float.valueOf(bestWidth - renderedHeight + 0.01f);
                    return (Float) value2;
                }

                // Falls back to the analytic extent when no sampled width fits.
                if (rotatedExtent != null) {
                    float rotatedWidth = rotatedExtent.floatValue();
                    float renderedWidth = rectangle.c;
                    int yieldIfNeeded = MinMaxWidthUtils.a;
                    value2 = Float.valueOf(rotatedWidth - renderedWidth + 0.01f);
                    return (Float) value2;
                }
            }

            return modelElementRenderer.d1(minMinWidth);
        } finally {
            rendererState.releaseRendererState(55);
            rendererState.releaseRendererState(26);
        }
    }
}

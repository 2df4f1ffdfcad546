/*
 * Static helpers for laying out flex items with iText layout renderers. They resolve an item's
 * cross size through a trial layout, the container's cross size from its min and max properties,
 * and each line's main sizes by growing or shrinking unfrozen items. distributeFlexSpace calls
 * computeRemainingSpace on every pass and clamps items to their min and max content until all of
 * them are frozen. resolveFlexBasis stores results in a FlexContainerRenderer's map n, keyed by
 * the item's mainSize. All helpers work on shared FlexItemInfo objects and write mainSize, frozen,
 * crossSize and the shift fields in place.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.layout.LayoutContext;
import com.itextpdf.layout.layout.LayoutResult;
import com.itextpdf.layout.minmaxwidth.MinMaxWidth;
import com.itextpdf.layout.properties.FlexDirectionPropertyValue;
import com.itextpdf.layout.properties.InlineVerticalAlignmentType;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.renderer.AbstractRenderer;
import com.itextpdf.layout.renderer.FlexContainerRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class FlexLayoutUtils {
    /**
     * Used by resolveFlexBasis to log a trial layout whose result is not 1.
     */
    public static final LazyLogger logger = new LazyLogger(FlexLayoutUtils.class);

    public static void applyGrowFactor(ArrayList<List<FlexItemInfo>> flexItems, float growFactor, boolean isGrowFactor, boolean secondArrangeIteration) {
        List<FlexItemInfo> lineItems;
        if (secondArrangeIteration) {
            // With fewer than two lines, the second pass changes no item.
            if (flexItems.size() >= 2) {
                if (flexItems.size() > 1) {
                    lineItems = flexItems.get(1);
                } else {
                    lineItems = flexItems.get(0);
                }
                for (FlexItemInfo flexItem : lineItems) {
                    if (isGrowFactor) {
                        flexItem.xShift = growFactor;
                    } else {
                        flexItem.yShift = growFactor;
                    }
                }
                return;
            }
            return;
        }
        List<FlexItemInfo> lineItems2 = flexItems.get(0);
        for (FlexItemInfo flexItem2 : lineItems2) {
            if (isGrowFactor) {
                flexItem2.xShift = growFactor;
            } else {
                flexItem2.yShift = growFactor;
            }
        }
    }

    /**
     * Subtracts each item's outer main size from containerSize, using mainSize once the item is
     * frozen and flexBaseSize before that, then subtracts one gap per adjacent pair. Example:
     * container 100, gap 10, unfrozen outer base sizes 30 and 20 give 100 − 50 − 10 = 40. A
     * negative result means the line overflows.
     */
    public static float computeRemainingSpace(float containerSize, float mainGap, List<FlexItemInfo> lineItems) {
        float remaining = containerSize;
        for (FlexItemInfo flexItem : lineItems) {
            remaining -= flexItem.frozen ? flexItem.getOuterMainSize(flexItem.mainSize) : flexItem.getOuterMainSize(flexItem.flexBaseSize);
        }
        // An empty list gives size() − 1 = −1, so one gap is added back: container 100 with gap 10
        // returns 110.
        return remaining - ((lineItems.size() - 1) * mainGap);
    }

    /**
     * Lays the renderer out on page 1 in an area layoutWidth wide and 1,000,000 high, so height
     * does not constrain it. Returns result.b.b.d, or 0 when the result's a field is 3.
     */
    public static float measureMinHeight(float layoutWidth, AbstractRenderer solidRectangle) {
        LayoutArea layoutArea = new LayoutArea(1, new Rectangle(layoutWidth, 1000000.0f));
        LayoutResult result = solidRectangle.r(new LayoutContext(layoutArea));
        if (result.a == 3) {
            return 0.0f;
        }
        return result.b.b.d;
    }

    /**
     * Sets context.crossSize for one item. A FlexContainerRenderer first reuses a value cached in
     * its map n under the item's mainSize. With an orthogonal writing mode, the value is the
     * clamped MinMaxWidth from s0. Otherwise the renderer is laid out once in a 1,000,000 ×
     * 1,000,000 area, and result.b.b.d is converted with toCrossSize. A computed value is cached
     * back into n for container renderers, except after a failed trial layout, which stores
     * nothing.
     */
    public static void resolveFlexBasis(FlexItemInfo context, boolean containerHasOrthogonalWM, float flexContainerCrossSize) {
        float crossSize;
        MinMaxWidth inlineMinMaxWidth;
        AbstractRenderer renderer = context.renderer;
        if (renderer instanceof FlexContainerRenderer) {
            FlexContainerRenderer flexContainerRenderer = (FlexContainerRenderer) renderer;
            Float cacheBaseSizes = context.mainSize;
            // Cache hit: no layout runs. A key that is absent and a key mapped to null are both
            // treated as a miss.
            if ((Float) flexContainerRenderer.n.get(cacheBaseSizes) != null) {
                FlexContainerRenderer flexContainerRenderer2 = (FlexContainerRenderer) renderer;
                Float cacheBaseSizes2 = context.mainSize;
                context.crossSize = (Float) flexContainerRenderer2.n.get(cacheBaseSizes2);
                return;
            }
        }
        if (containerHasOrthogonalWM) {
            inlineMinMaxWidth = renderer.s0(flexContainerCrossSize);
            // Takes min(a(), container cross size), then max with b(). Example: a() = 300, b() =
            // 50, container 200 gives max(min(300, 200), 50) = 200. With b() = 250 the result is
            // 250, so b() wins over the container size.
            crossSize = Math.max(Math.min(inlineMinMaxWidth.a(), flexContainerCrossSize), inlineMinMaxWidth.b());
            context.crossSize = context.toCrossSize(crossSize);
            if (renderer instanceof FlexContainerRenderer) {
                FlexContainerRenderer flexContainerRenderer3 = (FlexContainerRenderer) renderer;
                Float cacheBaseSizes3 = context.mainSize;
                flexContainerRenderer3.n.put(cacheBaseSizes3, context.crossSize);
                return;
            }
            return;
        }
        // Saves properties 77, 80, 79, 29 and 76 so the trial layout cannot leave them changed. 77
        // defaults to UnitValue.b(mainSize), 80 and 79 default to null, and 29 and 76 default to
        // 1.
        UnitValue originalFlexBasis = (UnitValue) renderer.S0(77, UnitValue.b(context.mainSize));
        UnitValue originalMainSize = (UnitValue) renderer.S0(80, null);
        UnitValue originalMinMainSize = (UnitValue) renderer.S0(79, null);
        Float originalFlexGrow = (Float) renderer.S0(29, Float.valueOf(1.0f));
        Float originalFlexShrink = (Float) renderer.S0(76, Float.valueOf(1.0f));
        // Sets property 136 to BOTTOM for the trial layout that follows.
        renderer.i(136, InlineVerticalAlignmentType.BOTTOM);
        LayoutContext context2 = new LayoutContext(new LayoutArea(0, new Rectangle(1000000.0f, 1000000.0f)));
        LayoutResult result = renderer.r(context2);
        // Puts the five saved values back whatever the layout did, including the nulls read for
        // unset properties.
        renderer.e1(77, originalFlexBasis);
        renderer.e1(80, originalMainSize);
        renderer.e1(79, originalMinMainSize);
        renderer.e1(29, originalFlexGrow);
        renderer.e1(76, originalFlexShrink);
        // A result whose a is not 1 logs message 27 through b. It also logs message 28 through e
        // when e or g is non-null. The item then gets cross size 0, and nothing is cached.
        if (result.a != 1) {
            LogMessage log = new LogMessage((byte) 27);
            logger.b(log);
            if (result.e != null || result.g != null) {
                LazyLogger log2 = logger;
                LogMessage log3 = new LogMessage((byte) 28);
                log2.e(log3);
            }
            context.crossSize = 0.0f;
            return;
        }
        // On success, the layout's b.b.d is converted with toCrossSize and cached for container
        // renderers, so later calls with the same mainSize skip the layout.
        context.crossSize = context.toCrossSize(result.b.b.d);
        if (renderer instanceof FlexContainerRenderer) {
            FlexContainerRenderer flexContainerRenderer4 = (FlexContainerRenderer) renderer;
            Float cacheBaseSizes4 = context.mainSize;
            flexContainerRenderer4.n.put(cacheBaseSizes4, context.crossSize);
        }
    }

    /**
     * Computes the container's cross size. A column container uses contentBoxRect.d, W0() and
     * properties 84/85. A row container uses contentBoxRect.c, d1(c) and properties 79/80. A null
     * W0()/d1() falls back to the rectangle value.
     */
    public static float resolveCrossSize(FlexContainerRenderer layoutBox, Rectangle contentBoxRect) {
        float resolvedCrossSize;
        float crossAxisAutoSize;
        Float maxCrossAxisAutoSize;
        Float minCrossAxisAutoSize;
        float crossAxisAutoSize2;
        Float f;
        if (isColumnDirection(layoutBox)) {
            crossAxisAutoSize2 = contentBoxRect.d;
            f = layoutBox.W0();
            // Percentage min/max values are resolved against the same rectangle dimension; see
            // getUnitValueAsFloat.
            minCrossAxisAutoSize = getUnitValueAsFloat(layoutBox, 84, crossAxisAutoSize2);
            maxCrossAxisAutoSize = getUnitValueAsFloat(layoutBox, 85, crossAxisAutoSize2);
        } else {
            crossAxisAutoSize2 = contentBoxRect.c;
            f = layoutBox.d1(crossAxisAutoSize2);
            minCrossAxisAutoSize = getUnitValueAsFloat(layoutBox, 79, crossAxisAutoSize2);
            maxCrossAxisAutoSize = getUnitValueAsFloat(layoutBox, 80, crossAxisAutoSize2);
        }
        if (f == null) {
            f = crossAxisAutoSize2;
        }
        crossAxisAutoSize = f.floatValue();
        // The max replaces the auto size only when it is larger. Example: auto 100, max 150 gives
        // 150; max 80 keeps 100.
        if (maxCrossAxisAutoSize == null || !(maxCrossAxisAutoSize.floatValue() > crossAxisAutoSize)) {
            resolvedCrossSize = crossAxisAutoSize;
        } else {
            resolvedCrossSize = maxCrossAxisAutoSize.floatValue();
        }
        // The min is returned only when it is below the resolved size and either no max exists or
        // the min exceeds the max. Example: auto 100, no max, min 50 returns 50. Auto 100, max
        // 150, min 50 returns 150.
        return (minCrossAxisAutoSize == null || (maxCrossAxisAutoSize != null && !(minCrossAxisAutoSize.floatValue() > maxCrossAxisAutoSize.floatValue())) || !(minCrossAxisAutoSize.floatValue() < resolvedCrossSize)) ? resolvedCrossSize : minCrossAxisAutoSize.floatValue();
    }

    /**
     * Reads property 139 as the flex direction and treats an unset value as ROW. Only COLUMN and
     * COLUMN_REVERSE count as column.
     */
    public static boolean isColumnDirection(FlexContainerRenderer flexContainerRenderer) {
        Object wrappingConstraint = flexContainerRenderer.F(139);
        if (wrappingConstraint == null) {
            wrappingConstraint = FlexDirectionPropertyValue.ROW;
        }
        FlexDirectionPropertyValue flexDirection = (FlexDirectionPropertyValue) wrappingConstraint;
        return FlexDirectionPropertyValue.COLUMN == flexDirection || FlexDirectionPropertyValue.COLUMN_REVERSE == flexDirection;
    }

    /**
     * Magnitudes below 0.0001 count as zero, so float residue such as 1e-5 left by the
     * distribution is neither free space nor a violation.
     */
    public static boolean isZero(float value) {
        return Math.abs(value) < 1.0E-4f;
    }

    /**
     * Resolves mainSize for every item of every line. The hypothetical sizes plus gaps decide
     * between growing and shrinking. Inflexible items are frozen first. Each pass then shares the
     * free space among unfrozen items, clamps each one to [minContent, maxContent], and freezes
     * items according to the sign of the total clamp correction.
     */
    public static void distributeFlexSpace(ArrayList<List<FlexItemInfo>> flexItems, float lineLength, float mainGap) {
        Iterator<List<FlexItemInfo>> it = flexItems.iterator();
        while (it.hasNext()) {
            List<FlexItemInfo> flexLine = it.next();
            float layoutSize = 0.0f;
            for (FlexItemInfo flexItem : flexLine) {
                layoutSize += flexItem.getOuterMainSize(flexItem.hypotheticalMainSize);
            }
            // Gaps count once between each adjacent pair: n items add (n − 1) × mainGap.
            float layoutSize2 = layoutSize + ((flexLine.size() - 1) * mainGap);
            // A line exactly as long as lineLength takes the shrink path.
            boolean growPositive = layoutSize2 < lineLength;
            boolean isGrow = growPositive;
            for (FlexItemInfo flexItem2 : flexLine) {
                if (isGrow) {
                    // When growing, an item with zero flexGrow, or with a base size above its
                    // hypothetical size, is fixed at the hypothetical size. The shrink branch
                    // mirrors this with flexShrink and a base size below the hypothetical size.
                    if (isZero(flexItem2.flexGrow) || flexItem2.flexBaseSize > flexItem2.hypotheticalMainSize) {
                        flexItem2.mainSize = flexItem2.hypotheticalMainSize;
                        flexItem2.frozen = true;
                    }
                } else if (isZero(flexItem2.flexShrink) || flexItem2.flexBaseSize < flexItem2.hypotheticalMainSize) {
                    flexItem2.mainSize = flexItem2.hypotheticalMainSize;
                    flexItem2.frozen = true;
                }
            }
            // Free space measured once, before any pass, with only the inflexible items frozen. It
            // scales the grant when the flex factors sum below 1.
            float sum = computeRemainingSpace(lineLength, mainGap, flexLine);
            while (true) {
                // The loop ends only once every item is frozen. For finite sizes, each pass
                // freezes at least one item: a zero total freezes all of them, a positive total
                // freezes the items raised this pass, and a negative total freezes those lowered.
                boolean mustFreeze = true;
                for (FlexItemInfo flexItem3 : flexLine) {
                    if (!flexItem3.frozen) {
                        mustFreeze = false;
                    }
                }
                if (mustFreeze) {
                    break;
                }
                float freeSpace = computeRemainingSpace(lineLength, mainGap, flexLine);
                float sumFlexFactors = 0.0f;
                for (FlexItemInfo flexItem4 : flexLine) {
                    if (!flexItem4.frozen) {
                        sumFlexFactors += isGrow ? flexItem4.flexGrow : flexItem4.flexShrink;
                    }
                }
                // When the unfrozen factors sum below 1, only that fraction of the initial free
                // space is handed out. Example: initial free space 100 and one item with flexGrow
                // 0.5 caps freeSpace at 50. The item grows by (0.5 / 0.5) × 50 = 50.
                if (sumFlexFactors < 1.0f && Math.abs(freeSpace) > Math.abs(sum * sumFlexFactors)) {
                    freeSpace = sum * sumFlexFactors;
                }
                if (!isZero(freeSpace)) {
                    float sumScaledFactors = 0.0f;
                    for (FlexItemInfo flexItem5 : flexLine) {
                        if (!flexItem5.frozen) {
                            if (isGrow) {
                                // Growth is shared in proportion to flexGrow. Example: free 90
                                // with factors 1 and 2 adds 30 and 60.
                                flexItem5.mainSize = flexItem5.flexBaseSize + ((flexItem5.flexGrow / sumFlexFactors) * freeSpace);
                            } else {
                                // The shrink weight is flexShrink × base size, so larger items
                                // give up more.
                                float shrinkPortion = flexItem5.flexShrink * flexItem5.flexBaseSize;
                                flexItem5.scaledShrinkFactor = shrinkPortion;
                                sumScaledFactors += shrinkPortion;
                            }
                        }
                    }
                    // If every scaled factor is zero, for example because all bases are 0,
                    // unfrozen items keep the mainSize they already had this pass.
                    if (!isZero(sumScaledFactors)) {
                        for (FlexItemInfo flexItem6 : flexLine) {
                            if (!flexItem6.frozen && !isGrow) {
                                float fractionalScale = flexItem6.scaledShrinkFactor / sumScaledFactors;
                                // Example: free −60, bases 100 and 200, flexShrink 1 each. The
                                // weights are 100 and 200 out of 300, so the items lose 20 and 40
                                // and end at 80 and 160.
                                flexItem6.mainSize = flexItem6.flexBaseSize - (Math.abs(freeSpace) * fractionalScale);
                            }
                        }
                    }
                } else {
                    // With no free space, every unfrozen item sits at its base size before
                    // clamping.
                    for (FlexItemInfo flexItem7 : flexLine) {
                        if (!flexItem7.frozen) {
                            flexItem7.mainSize = flexItem7.flexBaseSize;
                        }
                    }
                }
                float totalViolation = 0.0f;
                for (FlexItemInfo flexItem8 : flexLine) {
                    if (!flexItem8.frozen) {
                        // The max is applied after the min, so maxContent wins when minContent
                        // exceeds it.
                        float clampedSize = Math.min(Math.max(flexItem8.mainSize, flexItem8.minContent), flexItem8.maxContent);
                        float unclampedSize = flexItem8.mainSize;
                        if (unclampedSize > clampedSize) {
                            flexItem8.maxViolated = true;
                        } else if (unclampedSize < clampedSize) {
                            flexItem8.minViolated = true;
                        }
                        // The correction is positive when min clamps raised items more in total
                        // than max clamps lowered them.
                        totalViolation += clampedSize - unclampedSize;
                        flexItem8.mainSize = clampedSize;
                    }
                }
                for (FlexItemInfo flexItem9 : flexLine) {
                    // Zero total freezes every unfrozen item. A positive total freezes
                    // min-violated items, and a negative total freezes max-violated ones.
                    // Violation flags are never cleared, so they carry over to later passes.
                    if (!flexItem9.frozen && (isZero(totalViolation) || (0.0f < totalViolation && flexItem9.minViolated) || (0.0f > totalViolation && flexItem9.maxViolated))) {
                        flexItem9.frozen = true;
                    }
                }
            }
        }
    }

    /**
     * Returns null when the property is unset. When c() is true, b is taken as a percentage of
     * basis: b = 50 with basis 300 gives 150. Otherwise b is returned as is.
     */
    public static Float getUnitValueAsFloat(FlexContainerRenderer flexContainerRenderer, int property, float basis) {
        UnitValue unitValueProp = (UnitValue) flexContainerRenderer.F(property);
        if (unitValueProp == null) {
            return null;
        }
        if (unitValueProp.c()) {
            return Float.valueOf((unitValueProp.b / 100.0f) * basis);
        }
        return Float.valueOf(unitValueProp.b);
    }

    /**
     * Calls X0() every time, but returns its value only when b(84) is true, and null otherwise.
     */
    public static Float getExplicitWidth(AbstractRenderer abstractRenderer) {
        Float returnValue = abstractRenderer.X0();
        if (abstractRenderer.b(84)) {
            return returnValue;
        }
        return null;
    }
}

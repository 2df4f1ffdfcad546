/*
 * Static-only holder; the private constructor blocks instantiation.
 */
package com.itextpdf.layout.element;

public final class SectionBreakUtil {

    private SectionBreakUtil() {

    }

}

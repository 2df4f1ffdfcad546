/*
 * Static-only holder; the private constructor blocks instantiation.
 */
package com.itextpdf.layout.properties.margins;

public final class FootnotesUtil {

    private FootnotesUtil() {

    }
}

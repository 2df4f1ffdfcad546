package com.itextpdf.styledxmlparser.util;

import com.itextpdf.commons.logs.LazyLogger;

/**
 * Utility class for var() CSS property values.
 */
public class CssVariableUtil {
    private static final LazyLogger logger = new LazyLogger(CssVariableUtil.class);

    /**
     * Holds static helpers only; the private constructor blocks instantiation.
     */
    private CssVariableUtil() {
        // empty constructor
    }
}

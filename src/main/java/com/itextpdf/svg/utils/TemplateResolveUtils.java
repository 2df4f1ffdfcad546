package com.itextpdf.svg.utils;

/**
 * Utilities for resolving templates.
 */
public final class TemplateResolveUtils {
    /**
     * The private constructor keeps this final class from being instantiated.
     */
    private TemplateResolveUtils() {
    }
}

/*
 * Holds a content block fixed at construction and its placement rectangle b; the copy constructor
 * shares both references.
 */
package com.itextpdf.layout.properties.margins;

import com.itextpdf.kernel.geom.Rectangle;

import unnamed.AccessibleBlock;

public abstract class AbstractPageContent {

    public final AccessibleBlock a;

    public Rectangle b;

    public AbstractPageContent(AccessibleBlock content) {
        a = content;
    }

    public AbstractPageContent(AbstractPageContent other) {
        this.a = other.a;
        this.b = other.b;
    }
}

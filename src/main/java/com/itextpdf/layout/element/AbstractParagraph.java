/*
 * Base class for paragraph-style block elements. It supplies fixed defaults for a few property
 * keys, derives the key 33 Leading from its children, and creates accessibility properties with
 * role P on first use.
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.tagutils.DefaultAccessibilityProperties;
import com.itextpdf.layout.properties.Leading;
import com.itextpdf.layout.properties.UnitValue;

import java.util.ArrayList;

public abstract class AbstractParagraph<T extends AbstractParagraph<T>> extends BlockElement<T> {

    /**
     * Created on the first getAccessibilityProperties call and reused after that;
     * AnonymousInlineBox fills the same field with role NonStruct instead.
     */
    public DefaultAccessibilityProperties d;

    /**
     * Gets the default value for a certain property.
     *
     * @param property the property key
     * @return the default value for the property
     */
    @Override
    public final Object getDefaultProperty(int property) {
        switch (property) {
            case 18:
                return 0.0F;
            case 67:
                return 50.0F;
            case 33:
                // An Image as the only child gives a leading of 1.0; any other content, including
                // no children at all, gives 1.35.
                ArrayList childElements = this.childElements;
                if (childElements.size() == 1 && childElements.get(0) instanceof Image) {
                    return new Leading(1.0F);
                } else {
                    return new Leading(1.35F);
                }
            case 43:
            case 46:
                return UnitValue.createPointValue(4.0F);
            default:
                return super.getDefaultProperty(property);
        }
    }

    @Override
    public DefaultAccessibilityProperties getAccessibilityProperties() {
        if (null == d) {
            d = new DefaultAccessibilityProperties("P");
        }
        return d;
    }
}

/*
 * Builds one of three log messages lazily, since formatting runs only when get() is called. Kind 0
 * reports a dpiX mismatch and kind 1 a dpiY mismatch between the ImageData source and value; any
 * other kind formats a page message, with source as text and value as the page number.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.io.image.ImageData;
import com.itextpdf.layout.properties.margins.PageMarginBoxes;

import java.util.function.Supplier;

public final class ImageMessageSupplier implements Supplier {
    public final byte kind;
    public final Object source;
    public final int value;

    public ImageMessageSupplier(Object obj, int i, byte b) {
        this.kind = b;
        this.source = obj;
        this.value = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // For example, dpiX 72 against value 96 gives "Inconsistent metadata (dpiX: 72 vs
                // 96)".
                return MessageFormatUtil.format("Inconsistent metadata (dpiX: {0} vs {1})", ((ImageData) this.source).dpiX, this.value);
            case 1:
                return MessageFormatUtil.format("Inconsistent metadata (dpiY: {0} vs {1})", ((ImageData) this.source).dpiY, this.value);
            default:
                Object[] args = new Object[2];
                args[0] = (String) this.source;
                LazyLogger logger = PageMarginBoxes.c;
                args[1] = Integer.valueOf(this.value);
                return MessageFormatUtil.format("Page {0} content cannot be drawn for page {1}.", args);
        }
    }
}

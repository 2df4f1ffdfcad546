package unnamed;

import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.layout.element.Text;
import com.itextpdf.layout.renderer.DrawContext;
import com.itextpdf.layout.renderer.TextRenderer;

import java.io.IOException;

public final class FontNameTextRenderer extends TextRenderer {

    public final String fontName;

    public FontNameTextRenderer(Text text, String fontName) {
        super(text, text.d);
        this.fontName = fontName;
    }

    @Override
    public final void e(DrawContext drawContext) {
        try {
            // Lets the IOException be caught although the call does not declare it.
            if (false) {
                throw (IOException) null;
            }
            // The font is loaded again on every draw call, before the superclass draws. Only
            // IOException is caught; any other exception stops drawing.
            this.i(20, PdfFontFactory.b(this.fontName, ""));
        } catch (IOException iOException) {
            // Drawing goes on with the current font when loading fails.
        }
        super.e(drawContext);
    }


}

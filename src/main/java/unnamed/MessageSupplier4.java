/*
 * Builds log message text lazily. Each instance holds a payload and a kind code, and get formats
 * the text for that kind only when it is called, casting the payload to the type that kind
 * expects. A payload of the wrong type makes get throw ClassCastException. Kinds 0 to 8 each have
 * their own text, and every other kind uses the default case.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.forms.fields.PdfFormField;
import com.itextpdf.forms.fields.merging.MergeFieldsStrategy;
import com.itextpdf.kernel.pdf.GenericNameTree;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.PdfOutputStream;
import com.itextpdf.kernel.pdf.PdfStream;
import com.itextpdf.kernel.pdf.PdfString;
import com.itextpdf.layout.properties.ParagraphOrphansControl;
import com.itextpdf.layout.renderer.ParagraphRenderer;
import com.itextpdf.layout.renderer.typography.DefaultTypographyApplier;

import java.util.Map;
import java.util.function.Supplier;

public final class MessageSupplier4 implements Supplier {
    public final byte kind;
    public final Object payload;

    /**
     * Always sets kind 7, so get produces the orphans-constraint text; only the renderer is stored
     * as the payload.
     */
    public MessageSupplier4(ParagraphOrphansControl paragraphOrphansControl, ParagraphRenderer paragraphRenderer) {
        this.kind = (byte) 7;
        this.payload = paragraphRenderer;
    }

    public MessageSupplier4(final Object payload, final byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                final StringBuilder exMessage = (StringBuilder) this.payload;
                LazyLogger typographyLogger = DefaultTypographyApplier.b;
                return MessageFormatUtil.format("Cannot find typography module (pdfCalligraph), which was implicitly required by {0}. See https://itextpdf.com/products/pdfcalligraph for more information.", new Object[] { exMessage });
            case 1:
                return MessageFormatUtil.format("Document Font has illegal differences array. Entry {0} references a glyph ID over 255 and will be ignored.", new Object[] { ((PdfName)this.payload).V() });
            case 2:
                final PdfString key = (PdfString)this.payload;
                LazyLogger nameTreeLogger = GenericNameTree.d;
                return MessageFormatUtil.format("Name \"{0}\" already exists in the name tree; old value will be replaced by the new one.", new Object[] { key });
            case 3:
                // Kind 3 returns the exception's own message unchanged, which may be null.
                return ((IllegalStateException)this.payload).getMessage();
            case 4:
                final PdfStream stm = (PdfStream)this.payload;
                // The two values reached through stm.a fill the {0} and {1} of the leading
                // reference.
                return MessageFormatUtil.format("{0} {1} R stream object filter was already flushed, stream compression will remain as in original file. Try to flush object containing filter before the PdfDocument#close() method so that stream compression would be processed as intended.", new Object[] { stm.a.d, stm.a.e });
            case 5:
                final ImageFilter filter = (ImageFilter)this.payload;
                return MessageFormatUtil.format("Cannot parse inline image: {0} encoding is unsupported.", new Object[] { filter.filterName });
            case 6:
                final PdfFormField pdfFormField = (PdfFormField)this.payload;
                LazyLogger mergeLogger = MergeFieldsStrategy.a;
                return MessageFormatUtil.format("Cannot merge form fields with the same fully qualified names. Partial name is {0}. Field type (FT), value (V), and default value (DV) should be the same", new Object[] { pdfFormField.N() });
            case 7:
                final ParagraphRenderer paragraphRenderer = (ParagraphRenderer)this.payload;
                LazyLogger orphansLogger = ParagraphOrphansControl.a;
                // If either e or n is null, the fixed premature-call text is returned and neither
                // is dereferenced. Otherwise, e.a of 3 and an n holding 2 items give page 3,
                // minimum 0 and actual 2; the minimum is always 0 here.
                return (paragraphRenderer.e == null || paragraphRenderer.n == null) ? "Premature call of handleViolation method." : MessageFormatUtil.format("Orphans constraint violated for paragraph split at page {0}. Min number of orphans: {1}; actual: {2}. \nComment: {3}", Integer.valueOf(paragraphRenderer.e.a), 0, paragraphRenderer.n.size(), "Ignored orphans constraint due to forced placement.");
            case 8:
                final Map.Entry entry = (Map.Entry)this.payload;
                LazyLogger rendererLogger = ParagraphRenderer.o;
                // The pattern puts {1} first, so the fixed text "vertical text" fills {0} and the
                // entry's value fills {1}; the entry's key does not appear in the message.
                return MessageFormatUtil.format("Property {1} is not supported for {0} and can result in unexpected behaviour.", new Object[] { "vertical text", entry.getValue() });
            default:
                // The default case covers every byte outside 0 to 8, and the payload must then be
                // a PdfName.
                final PdfName key2 = (PdfName)this.payload;
                LazyLogger outputLogger = PdfOutputStream.g;
                return MessageFormatUtil.format("Invalid key value: key {0} has null value.", new Object[] { key2 });
        }
    }
}

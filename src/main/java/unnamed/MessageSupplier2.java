/*
 * Builds iText log messages lazily: get formats text only when a message is actually needed. The
 * type byte picks the template, and first and second hold the arguments it uses. Types 0 and 1
 * report XML-parser feature errors, type 2 a missing typography module, and type 3 a
 * widows-constraint violation. Type 4 reports a choice-field value missing from /Opt, and every
 * other value reports a bad default configuration field.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.forms.fields.PdfChoiceFormField;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.PdfObject;
import com.itextpdf.kernel.pdf.layer.PdfOCProperties;
import com.itextpdf.kernel.utils.DefaultSafeXmlParserFactory;
import com.itextpdf.layout.layout.LayoutArea;
import com.itextpdf.layout.properties.ParagraphWidowsControl;
import com.itextpdf.layout.renderer.ParagraphRenderer;
import com.itextpdf.layout.renderer.typography.DefaultTypographyApplier;

import java.util.function.Supplier;

public final class MessageSupplier2 implements Supplier {
    public final byte type;
    public final Object first;
    public final Object second;

    /**
     * Stores the renderer and comment for the widows message built in case 3.
     */
    public MessageSupplier2(ParagraphWidowsControl control, ParagraphRenderer renderer, String comment) {
        this.type = 3;
        this.first = renderer;
        this.second = comment;
    }

    /**
     * The caller's type byte selects the switch case, so first and second must match the types
     * that case casts to.
     */
    public MessageSupplier2(Object body, Object blocks, byte type) {
        this.type = type;
        this.first = body;
        this.second = blocks;
    }

    /**
     * text goes into second and body into first. Case 2 then uses text as {0} and body as {1}.
     */
    public MessageSupplier2(String text, String body) {
        this.type = 2;
        this.second = text;
        this.first = body;
    }

    @Override
    public final Object get() {
        byte kind = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                LazyLogger lazyLogger = DefaultSafeXmlParserFactory.a;
                // first must be an XmlConfigurationException here, and second is the feature name.
                return MessageFormatUtil.format("Exception was thrown: {0}. The feature {1} is probably not supported by your XML processor.", new Object[]{((XmlConfigurationException) first).getMessage(), (String) second});
            }
            case 1: {
                LazyLogger lazyLogger2 = DefaultSafeXmlParserFactory.a;
                return MessageFormatUtil.format("Exception was thrown: {0}. The feature {1} is probably not supported by your XML processor.", new Object[]{((Exception) first).getMessage(), (String) second});
            }
            case 2: {
                LazyLogger lazyLogger3 = DefaultTypographyApplier.b;
                return MessageFormatUtil.format("Cannot find pdfCalligraph module, some languages in {0} might require this module when the following OpenTypeFont features are obligatory for text rendering {1}", new Object[]{(String) second, (String) first});
            }
            case 3: {
                ParagraphRenderer paragraphRenderer = (ParagraphRenderer) first;
                String str = (String) second;
                LazyLogger lazyLogger4 = ParagraphWidowsControl.a;
                LayoutArea layoutArea = paragraphRenderer.e;
                // Both the renderer's layout area and its line list must already be set; without
                // them a fixed notice is returned instead of the formatted message.
                if (layoutArea == null || paragraphRenderer.n == null) {
                    return "Premature call of handleViolation method.";
                }
                // Reports the page number from the layout area, a minimum of 0, and the number of
                // lines the renderer holds.
                return MessageFormatUtil.format("Widows constraint violated for paragraph split at page {0}. Min number of widows: {1}; actual: {2}.\nComment: {3}", new Object[]{Integer.valueOf(layoutArea.a), Integer.valueOf(0), Integer.valueOf(paragraphRenderer.n.size()), str});
            }
            case 4: {
                PdfChoiceFormField pdfChoiceFormField = (PdfChoiceFormField) first;
                String str2 = (String) second;
                LazyLogger lazyLogger5 = PdfChoiceFormField.p;
                // The field's own name comes from q on the field, while the rejected value is
                // second.
                return MessageFormatUtil.format("Value \"{0}\" is not contained in /Opt array of field \"{1}\".", new Object[]{str2, pdfChoiceFormField.q()});
            }
            // Reached for type 5 and any other byte not listed above, including negative ones.
            default: {
                PdfName pdfName = (PdfName) first;
                PdfObject pdfObject = (PdfObject) second;
                LazyLogger lazyLogger6 = PdfOCProperties.c;
                return MessageFormatUtil.format("The default configuration dictionary field {0} has a value of {1}, which is not the required value for this field. The field will not be processed.", new Object[]{pdfName, pdfObject});
            }
        }
    }
}

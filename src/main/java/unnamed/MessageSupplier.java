/*
 * Supplies log message text and resource retrievers on demand, picked by a type byte fixed at
 * construction: most codes return a message string, some formatted through MessageFormatUtil, code
 * 11 returns null, codes 12 and 13 return new retrievers, and any unlisted code returns the
 * timestamp parsing message.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.forms.form.renderer.TextAreaRenderer;
import com.itextpdf.io.font.Type1Font;
import com.itextpdf.layout.renderer.TextRenderer;
import com.itextpdf.signatures.validation.report.xml.XmlReportAggregator;
import com.itextpdf.styledxmlparser.resolver.resource.DefaultResourceRetriever;

import java.util.function.Supplier;

public final class MessageSupplier implements Supplier {
    public final byte messageSupplierType;

    public MessageSupplier(final byte messageSupplierType) {
        this.messageSupplierType = messageSupplierType;
    }

    @Override
    public final Object get() {
        switch (this.messageSupplierType) {
            // Any code without its own case, including negative bytes, lands here.
            default: {
                // Reading the owning class's static logger field makes that class initialize
                // before the message is returned; the local itself is never used.
                final LazyLogger logger = XmlReportAggregator.c;
                return "Unable to parse timestamp signature container.";
            }
            case 11: {
                // Code 11 supplies null rather than a message.
                return null;
            }
            case 10: {
                final LazyLogger logger = Type1Font.n;
                // Codes 7 to 10 return Type1 font messages; codes 8 to 10 are dotted message keys
                // rather than full sentences.
                return "type1.font.file.exception";
            }
            case 9: {
                final LazyLogger logger = Type1Font.n;
                return "premature.end.in.pfb.file";
            }
            case 8: {
                final LazyLogger logger = Type1Font.n;
                return "incorrect.segment.type.in.pfb.file";
            }
            case 7: {
                final LazyLogger logger = Type1Font.n;
                return "Start marker is missing in the pfb file";
            }
            case 6: {
                final LazyLogger logger = TextRenderer.x;
                // Codes 1, 3 and 6 produce the same text with 24 in place of {0}, giving "Property
                // 24 in percents is not supported".
                return MessageFormatUtil.format("Property {0} in percents is not supported", 24);
            }
            case 5: {
                final LazyLogger logger = TextRenderer.x;
                // The pattern has no placeholders and no arguments are given, so the text comes
                // back as written.
                return MessageFormatUtil.format(
                        "While processing an instance of TextRenderer, iText uses createCopy() to create glyph lines of specific fonts, which represent its parts. So if one extends TextRenderer, one should override createCopy, otherwise if FontSelector related logic is triggered, copies of this TextRenderer will have the default behavior rather than the custom one.");
            }
            case 4: {
                final LazyLogger logger = TextRenderer.x;
                return "The \"Property.FONT\" property must be a PdfFont object in this context.";
            }
            case 3: {
                final LazyLogger logger = TextRenderer.x;
                return MessageFormatUtil.format("Property {0} in percents is not supported", 24);
            }
            case 2: {
                final LazyLogger logger = TextRenderer.x;
                // Yields "Occupied area has not been initialized. Drawing won't be performed.";
                // the apostrophe sits in the argument, not the pattern, so MessageFormat quoting
                // does not strip it.
                return MessageFormatUtil.format("Occupied area has not been initialized. {0}",
                        "Drawing won't be performed.");
            }
            case 1: {
                final LazyLogger logger = TextRenderer.x;
                return MessageFormatUtil.format("Property {0} in percents is not supported", 24);
            }
            case 0: {
                final LazyLogger logger = TextAreaRenderer.q;
                return MessageFormatUtil.format("Error during layout of form field with type {0}.", "text area");
            }
            case 12: {
                // Codes 12 and 13 build a new retriever on each call, one from the styled XML
                // parser package and one from the io package, despite the shared simple name.
                return new DefaultResourceRetriever();
            }
            case 13: {
                return new com.itextpdf.io.resolver.resource.DefaultResourceRetriever();
            }
        }
    }
}

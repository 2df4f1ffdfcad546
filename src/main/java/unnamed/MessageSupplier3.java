/*
 * Lazily builds a log message chosen by a kind code. Kinds 0, 2 and 3, and any other code, format
 * the stored value into their own fixed template, while kind 1 returns the value unchanged. Each
 * branch first reads a static field of the class the message belongs to.
 */
package unnamed;

import com.itextpdf.commons.actions.processors.DefaultITextProductEventProcessor;
import com.itextpdf.commons.actions.producer.ProducerBuilder;
import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.kernel.actions.events.FlushPdfDocumentEvent;
import com.itextpdf.kernel.font.PdfType0Font;
import com.itextpdf.styledxmlparser.css.util.CssDimensionParsingUtils;

import java.util.function.Supplier;

public final class MessageSupplier3 implements Supplier
{
    public final byte kind;
    public final String value;
    
    /**
     * Arguments come as value then kind, the reverse of the field order.
     */
    public MessageSupplier3(final String value, final byte kind) {
        this.kind = kind;
        this.value = value;
    }
    
    @Override
    public final Object get() {
        final byte kind = this.kind;
        final String value = this.value;
        // The static reads below only make sure the owning classes are initialized
        switch (kind) {
            case 0: {
                final LazyLogger logger = CssDimensionParsingUtils.a;
                Object s = value;
                // An empty unit string is reported as px, so an empty value gives the message
                // Unknown absolute metric length parsed "px".
                if (value.equals("")) {
                    s = "px";
                }
                return MessageFormatUtil.format("Unknown absolute metric length parsed \"{0}\".", s);
            }
            case 1: {
                final byte[] bytes = DefaultITextProductEventProcessor.e;
                return value;
            }
            case 2: {
                final LazyLogger logger = FlushPdfDocumentEvent.c;
                return MessageFormatUtil.format("Unknown product {0} was involved into PDF processing. It will be ignored", value);
            }
            case 3: {
                final LazyLogger logger = PdfType0Font.l;
                return MessageFormatUtil.format("Unknown CMap {0}", value);
            }
            // Every code other than 0 to 3 lands here, including negative bytes.
            default: {
                final LazyLogger logger = ProducerBuilder.b;
                return MessageFormatUtil.format("Unknown placeholder {0} was ignored", value);
            }
        }
    }
}

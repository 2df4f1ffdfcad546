/*
 * Builds a log message from an IOException only when get is called, so the text is not formed
 * unless it is asked for. Type 0 returns the exception message unchanged, and any other type wraps
 * it in a GDEF table error template.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.commons.utils.MessageFormatUtil;
import com.itextpdf.io.codec.Jbig2SegmentReader;
import com.itextpdf.io.font.otf.OtfClass;

import java.io.IOException;
import java.util.function.Supplier;

public final class LazyErrorMessage implements Supplier
{
    public final byte type;
    public final IOException exception;
    
    public LazyErrorMessage(final IOException exception, final byte type) {
        this.type = type;
        this.exception = exception;
    }
    
    @Override
    public final Object get() {
        switch (this.type) {
            default: {
                final LazyLogger logger = OtfClass.b;
                // The message replaces {0}, so "bad offset" gives "OpenType GDEF table error: bad
                // offset".
                return MessageFormatUtil.format("OpenType GDEF table error: {0}", this.exception.getMessage());
            }
            case 0: {
                final LazyLogger logger = Jbig2SegmentReader.g;
                return this.exception.getMessage();
            }
        }
    }
}

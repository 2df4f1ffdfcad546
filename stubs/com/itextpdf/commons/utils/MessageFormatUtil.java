// Compile stand-in for iText's MessageFormatUtil (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.commons.utils;

import java.text.MessageFormat;
import java.util.Locale;

public final class MessageFormatUtil {
    private MessageFormatUtil() {
    }

    public static String format(String pattern, Object... arguments) {
        return new MessageFormat(pattern.replace("'", "''"), Locale.ROOT).format(arguments);
    }
}

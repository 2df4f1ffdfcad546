// Compile stand-in for iText's TextUtil (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.io.util;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isWhitespaceOrNonPrintable(char c) {
        return Character.isWhitespace(c) || Character.isISOControl(c);
    }

    /** At index. */
    public static boolean isSurrogatePair(int index, String text) {
        return index + 1 < text.length() && Character.isSurrogatePair(text.charAt(index), text.charAt(index + 1));
    }

    /** At index. */
    public static int convertToUtf32(int index, String text) {
        return text.codePointAt(index);
    }
}

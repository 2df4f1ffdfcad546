// Compile stand-in for iText's TextUtil (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.io.util;

public final class TextUtil {
    private TextUtil() {
    }

    /** isWhitespaceOrNonPrintable. */
    public static boolean g(char c) {
        return Character.isWhitespace(c) || Character.isISOControl(c);
    }

    /** isSurrogatePair at index. */
    public static boolean f(int index, String text) {
        return index + 1 < text.length() && Character.isSurrogatePair(text.charAt(index), text.charAt(index + 1));
    }

    /** convertToUtf32 at index. */
    public static int b(int index, String text) {
        return text.codePointAt(index);
    }
}

// Compile stand-in for iText's Tuple2 (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.commons.datastructures;

public class Tuple2<T1, T2> {
    public final T1 first;
    public final T2 second;

    public Tuple2(T1 first, T2 second) {
        this.first = first;
        this.second = second;
    }
}

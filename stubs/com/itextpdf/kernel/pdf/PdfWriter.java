// Stand-in for iText's PdfWriter (iText is AGPL and not used): holds the stream that the PDF is
// written to. The PDF itself is made with Apache PDFBox; see layout/Document.
package com.itextpdf.kernel.pdf;

import java.io.OutputStream;

public class PdfWriter {
    public final OutputStream outputStream;

    public PdfWriter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }
}

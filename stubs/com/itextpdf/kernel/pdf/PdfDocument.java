// Stand-in for iText's PdfDocument (iText is AGPL and not used): a PDFBox document that is saved
// to the writer's stream when it is closed.
package com.itextpdf.kernel.pdf;

import java.io.Closeable;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument implements Closeable {
    public final PdfWriter writer;
    public final PDDocument pdDocument = new PDDocument();
    /** iText's "closed" flag. */
    public boolean k;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    @Override
    public void close() throws IOException {
        if (k) {
            return;
        }
        k = true;
        try {
            pdDocument.save(writer.outputStream);
        } finally {
            pdDocument.close();
            writer.outputStream.close();
        }
    }
}

// Stand-in for iText's PdfDocument (iText is AGPL and not used): a PDFBox document that is saved
// to the writer's stream when it is closed.
package com.itextpdf.kernel.pdf;

import java.io.Closeable;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument implements Closeable {
    public final PdfWriter writer;
    public final PDDocument pdDocument = new PDDocument();
        public boolean closed;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    /** 1-based, for the project's margin-box fragment. */
    public PdfPage getPage(int pageNumber) {
        org.apache.pdfbox.pdmodel.common.PDRectangle box = pdDocument.getPage(pageNumber - 1).getMediaBox();
        return new PdfPage(this, new com.itextpdf.kernel.geom.Rectangle(box.getWidth(), box.getHeight()));
    }

    /** The stand-in writes untagged PDFs. */
    public boolean isTagged() {
        return false;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            pdDocument.save(writer.outputStream);
        } finally {
            pdDocument.close();
            writer.outputStream.close();
        }
    }
}

// Compile stand-in for iText's LazyLogger (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.commons.logs;

import java.util.function.Supplier;

public class LazyLogger {
    public final Class<?> owner;

    public LazyLogger(Class<?> owner) {
        this.owner = owner;
    }

    /** The message is made only when it is written. */
    public void warn(Supplier<?> message) {
        System.err.println(owner.getSimpleName() + ": " + message.get());
    }
}

// Stand-in for iText's Paragraph (iText is AGPL and not used): one text paragraph, on the project's
// own AbstractParagraph, which gives its leading and margins.
package com.itextpdf.layout.element;

import com.itextpdf.layout.renderer.IRenderer;
import com.itextpdf.layout.renderer.ParagraphRenderer;

public class Paragraph extends AbstractParagraph<Paragraph> {
    public final String text;

    public Paragraph() {
        this("");
    }

    public Paragraph(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public IRenderer makeNewRenderer() {
        return new ParagraphRenderer(this);
    }
}

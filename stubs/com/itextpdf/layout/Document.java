// Stand-in for iText's Document (iText is AGPL and not used). It lays the added paragraphs out on A4
// pages and writes them with Apache PDFBox: 36 pt margins, 12 pt text, each paragraph's leading and
// margins from the element (the project's AbstractParagraph), lines broken at spaces or between
// any other characters, JUSTIFIED spreading all but a paragraph's last line.
package com.itextpdf.layout;

import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.properties.Leading;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.UnitValue;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

public class Document implements Closeable {
    static final float MARGIN = 36f, FONT_SIZE = 12f;

    public final PdfDocument pdfDocument;
    private final List<Paragraph> paragraphs = new ArrayList<>();
    private final Map<Integer, Object> properties = new HashMap<>();
    private final Map<PdfFont, PDFont> loaded = new HashMap<>();

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    /** 70 is the text alignment. */
    public Document setProperty(int property, Object value) {
        properties.put(property, value);
        return this;
    }

    /** The own property, and the default: 43-46 are the page margins. */
    public Object getOwnProperty(int property) {
        return properties.get(property);
    }

    /**
     * The default margin here is a bare float, not the point UnitValue that iText's Document
     * returns.
     */
    public Object getDefaultProperty(int property) {
        return property >= 43 && property <= 46 ? MARGIN : null;
    }

    /**
     * Unlike iText, which lays each element out as it is added, this stub only keeps the
     * paragraph, and all layout waits for close.
     */
    public Document add(Paragraph paragraph) {
        paragraphs.add(paragraph);
        return this;
    }

    @Override
    public void close() throws IOException {
        if (pdfDocument.closed) {
            return;
        }
        try {
            layOut();
        } finally {
            pdfDocument.close();
        }
    }

    private void layOut() throws IOException {
        PDRectangle size = PDRectangle.A4;
        // Page margins set on the document are never read. This stub always uses 36 pt on every
        // side, whereas iText applies the document's margins.
        float width = size.getWidth() - 2 * MARGIN;
        boolean justified = properties.get(70) == TextAlignment.JUSTIFIED;
        PDPageContentStream stream = null;
        float y = 0;
        try {
            for (Paragraph paragraph : paragraphs) {
                PDFont font = font((PdfFont) paragraph.property(20));
                Object leadingValue = paragraph.property(33);
                float leading = FONT_SIZE * (leadingValue instanceof Leading ? ((Leading) leadingValue).value : 1.35f);
                float before = points(paragraph.property(43)), after = points(paragraph.property(46));
                List<String> lines = wrap(clean(paragraph.text, font), font, width);
                y -= before;
                for (int n = 0; n < lines.size(); n++) {
                    if (stream == null || y - leading < MARGIN) {
                        if (stream != null) {
                            stream.close();
                        }
                        PDPage page = new PDPage(size);
                        pdfDocument.pdDocument.addPage(page);
                        stream = new PDPageContentStream(pdfDocument.pdDocument, page);
                        y = size.getHeight() - MARGIN;
                    }
                    y -= leading;
                    String line = lines.get(n);
                    float spacing = 0;
                    if (justified && n < lines.size() - 1 && line.length() > 1) {
                        spacing = (width - textWidth(font, line)) / (line.codePointCount(0, line.length()) - 1);
                    }
                    stream.beginText();
                    stream.setFont(font, FONT_SIZE);
                    stream.setCharacterSpacing(Math.max(0, spacing));
                    stream.newLineAtOffset(MARGIN, y);
                    stream.showText(line);
                    stream.endText();
                }
                y -= after;
            }
            // With no paragraphs at all, this stub adds a blank page, whereas iText fails on close
            // because the document has no pages.
            if (pdfDocument.pdDocument.getNumberOfPages() == 0) {
                // A note with no text still gives a one-page document.
                pdfDocument.pdDocument.addPage(new PDPage(size));
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    private PDFont font(PdfFont source) throws IOException {
        if (source == null || source.file == null) {
            return new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        }
        PDFont font = loaded.get(source);
        if (font == null) {
            font = PDType0Font.load(pdfDocument.pdDocument, source.file);
            loaded.put(source, font);
        }
        return font;
    }

    private static float points(Object value) {
        return value instanceof UnitValue ? ((UnitValue) value).value : 0f;
    }

    /** Tabs become spaces; control characters go; characters the font can't draw become '?'. */
    static String clean(String text, PDFont font) {
        StringBuilder sb = new StringBuilder();
        text.replace("\t", "    ").codePoints().forEach(cp -> {
            if (Character.isISOControl(cp)) {
                return;
            }
            String s = new String(Character.toChars(cp));
            try {
                font.encode(s);
                sb.append(s);
            } catch (Exception | Error e) {
                sb.append('?');
            }
        });
        return sb.toString();
    }

    static float textWidth(PDFont font, String text) throws IOException {
        return font.getStringWidth(text) / 1000f * FONT_SIZE;
    }

    /** Greedy line breaking: at the last space that fits, else before the character that overflows. */
    static List<String> wrap(String text, PDFont font, float width) throws IOException {
        List<String> lines = new ArrayList<>();
        String rest = text;
        while (textWidth(font, rest) > width) {
            int end = 0;
            int next = rest.offsetByCodePoints(0, 1);
            while (next < rest.length() && textWidth(font, rest.substring(0, next)) <= width) {
                end = next;
                next = rest.offsetByCodePoints(next, 1);
            }
            if (end == 0) {
                end = rest.offsetByCodePoints(0, 1);
            }
            int space = rest.lastIndexOf(' ', end);
            int cut = space > 0 ? space : end;
            lines.add(rest.substring(0, cut));
            rest = rest.substring(space > 0 ? cut + 1 : cut);
        }
        lines.add(rest);
        return lines;
    }
}

/*
 * Builds a FontEncoding for a PDF font from its encoding object and an optional CMapToUnicode. An
 * object passing I() is cast to PdfName, and its V() string goes straight to FontEncoding.b. An
 * object passing A() is read as a dictionary and gets a 256-slot table. That table is started from
 * PdfEncodings.c through AdobeGlyphList, or by c() for four base names, and is then overridden
 * entry by entry from the array under PdfName.B1. Otherwise a CMap yields an identity table
 * overlaid with its mappings, and with no CMap the result is a plain FontEncoding with b set and
 * an identity table over 0 to 255.
 */
package unnamed;

import com.itextpdf.commons.logs.LazyLogger;
import com.itextpdf.io.font.AdobeGlyphList;
import com.itextpdf.io.font.FontEncoding;
import com.itextpdf.io.font.PdfEncodings;
import com.itextpdf.io.font.cmap.CMapToUnicode;
import com.itextpdf.io.util.IntHashtable;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.PdfDictionary;
import com.itextpdf.kernel.pdf.PdfName;
import com.itextpdf.kernel.pdf.PdfNumber;
import com.itextpdf.kernel.pdf.PdfObject;

public final class PdfFontEncoding extends FontEncoding {
    public static final LazyLogger logger = new LazyLogger(PdfFontEncoding.class);

    public static FontEncoding fromPdfObject(PdfObject pdfObject, CMapToUnicode toUnicode) {
        if (pdfObject != null) {
            if (pdfObject.I()) {
                return FontEncoding.b(((PdfName) pdfObject).V());
            }
            if (pdfObject.A()) {
                FontEncoding fontEncoding = new PdfFontEncoding();
                fontEncoding.e = new String[256];
                PdfDictionary pdfDictionary = (PdfDictionary) pdfObject;
                // The name read through a0(PdfName.W) is stored in a and decides below how the
                // table is started.
                PdfName base = pdfDictionary.a0(PdfName.W);
                if (base != null) {
                    fontEncoding.a = base.V();
                }
                // Any base other than these four, including none, starts all 256 codes from
                // PdfEncodings.c. Codes whose unicode has no AdobeGlyphList name get .notdef in e
                // and leave c, d and f untouched.
                if (!(PdfName.L3.equals(base) || PdfName.y7.equals(base) || PdfName.o6.equals(base) || PdfName.J7.equals(base))) {
                    for (int k = 0; k < 256; k++) {
                        int unicode = PdfEncodings.c[k];
                        String name = AdobeGlyphList.b(unicode);
                        if (name != null) {
                            fontEncoding.c.d(unicode, k);
                            fontEncoding.d[k] = unicode;
                            fontEncoding.f.d(unicode, unicode);
                        } else {
                            name = ".notdef";
                        }
                        if (fontEncoding.e != null) {
                            fontEncoding.e[k] = name;
                        }
                    }
                } else {
                    // L3, o6 and J7 replace a with a fixed encoding name before c() fills the
                    // table; y7 keeps the name read above.
                    fontEncoding.a = PdfName.L3.equals(base) ? "MacRoman" :
                            PdfName.o6.equals(base) ? "Symbol" :
                            PdfName.J7.equals(base) ? "ZapfDingbats" : fontEncoding.a;
                    fontEncoding.c();
                }
                PdfArray differences = pdfDictionary.U(PdfName.B1);
                IntHashtable hash;
                // With no CMap an empty table is used, so the fallback in the loop below never
                // matches.
                if (toUnicode != null) {
                    hash = toUnicode.h();
                } else {
                    hash = new IntHashtable();
                }

                if (differences != null) {
                    // A PdfNumber entry sets the code for the names that follow, and each name
                    // takes the next code: [65 /A /B] gives A to 65 and B to 66.
                    int currentNumber = 0;
                    for (int k = 0; k < differences.d.size(); k++) {
                        PdfObject obj = differences.V(k, true);
                        if (obj.J()) {
                            currentNumber = ((PdfNumber) obj).V();
                        } else {
                            // A code past 255 would index beyond the 256-slot e array, so the
                            // entry is logged and skipped without advancing the code.
                            if (currentNumber > 255) {
                                MessageSupplier4 supplier4 = new MessageSupplier4(obj, (byte) 1);
                                logger.e(supplier4);
                                continue;
                            }
                            String glyphName = ((PdfName) obj).V();
                            int unicode = AdobeGlyphList.a(glyphName);
                            // A name unknown to AdobeGlyphList (-1) falls back to the CMap's value
                            // for this code when it has one. Otherwise the code keeps its earlier
                            // mapping, but the count still advances.
                            if (unicode != -1) {
                                fontEncoding.d[currentNumber] = unicode;
                                fontEncoding.c.d(unicode, currentNumber);
                                fontEncoding.e[currentNumber] = glyphName;
                                fontEncoding.f.d(unicode, unicode);
                            } else if (hash.a(currentNumber)) {
                                int mapped = hash.b(currentNumber);
                                fontEncoding.d[currentNumber] = mapped;
                                fontEncoding.c.d(mapped, currentNumber);
                                fontEncoding.e[currentNumber] = glyphName;
                                fontEncoding.f.d(mapped, mapped);
                            }
                            currentNumber++;
                        }
                    }
                }
                return fontEncoding;
            }
        }

        if (toUnicode != null) {
            FontEncoding fontEncoding = new PdfFontEncoding();
            // Every code starts out mapped to itself, so codes the CMap does not cover keep that
            // identity.
            for (int k = 0; k < 256; k++) {
                fontEncoding.c.d(k, k);
                fontEncoding.d[k] = k;
                fontEncoding.f.d(k, k);
            }
            fontEncoding.e = new String[256];

            IntHashtable intHashtable = toUnicode.h();
            int[] codes = intHashtable.c();
            int count = codes.length;
            for (int index = 0; index < count; index++) {
                int code = codes[index];
                int uni = intHashtable.b(code);
                String name = AdobeGlyphList.b(uni);
                fontEncoding.d[code] = uni;
                fontEncoding.c.d(uni, code);
                fontEncoding.e[code] = name;
                fontEncoding.f.d(uni, uni);
            }
            return fontEncoding;
        }

        FontEncoding fontEncoding = new FontEncoding();
        fontEncoding.b = true;
        for (int k = 0; k < 256; k++) {
            fontEncoding.c.d(k, k);
            fontEncoding.d[k] = k;
            fontEncoding.f.d(k, k);
        }
        return fontEncoding;
    }
}

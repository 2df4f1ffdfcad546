// Compile stand-in for iText's LayoutTaggingHelper (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.tagging;

import java.util.List;

/** The stand-in writes untagged PDFs, so no tagging hint is ever kept. */
public class LayoutTaggingHelper {
    /** getOrCreateHintKey. */
    public static TaggingHintKey j(Object element, boolean create) {
        return new TaggingHintKey(element);
    }

    /** isNonAccessibleHint. */
    public static boolean l(Object renderer) {
        return false;
    }

    /** getAccessibleKidsHint... the stand-in has none. */
    public Object v(Object renderer) {
        return null;
    }

    /** markArtifactHint / finishTaggingHint / releaseFinishedHints: nothing to do. */
    public void d(Object renderer, Object hint) {
    }

    public void f(Object renderer) {
    }

    public void t(Object renderer) {
    }

    /** replaceKidHint / addKidsHint: nothing to do. */
    public void s(TaggingHintKey key, List<TaggingHintKey> kids) {
    }

    public void b(TaggingHintKey parent, List<TaggingHintKey> kids, int index, boolean flag) {
    }
}

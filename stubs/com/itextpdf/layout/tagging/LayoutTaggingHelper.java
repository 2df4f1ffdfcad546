// Compile stand-in for iText's LayoutTaggingHelper (iText is AGPL and not used): only what the project's iText
// fragments name, which the app never reaches; the PDF export uses Document, Paragraph and PdfFont.
package com.itextpdf.layout.tagging;

import java.util.List;

/** The stand-in writes untagged PDFs, so no tagging hint is ever kept. */
public class LayoutTaggingHelper {
    public static TaggingHintKey getOrCreateHintKey(Object element, boolean create) {
        return new TaggingHintKey(element);
    }

    public static boolean isNonAccessibleHint(Object renderer) {
        return false;
    }

    /** The stand-in has no accessible kids hint. */
    public Object getAccessibleKidsHint(Object renderer) {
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

/*
 * Runs one export of the search activity's current memo, chosen by stateIndex and the activity's
 * export format. Case 0 passes the activity's file URI to the exporter, and any other stateIndex
 * passes a null URI. Export format 0 goes through exportNotesToText and every other format through
 * exportNotesToPdf. The query string and the memo's getRecno value are the last two arguments in
 * all four paths. The memo must already be set, because each path stops in throwUninitialized when
 * it is null.
 */
package unnamed;

import android.net.Uri;

import net.raltatia.category_notes.model.Memo;
import net.raltatia.category_notes.ui.ActivitySearch;

/**
 * Export of the search result's memo (kind 0: into the picked folder under the given name; kind 1:
 * into the app's output folder, to share), run by ActivitySearch on a background dispatcher.
 */
public final class SearchQueryCoroutine {
    /**
     * Only 0 is matched explicitly; every other value takes the default branch, which passes a
     * null URI.
     */
    public final byte stateIndex;
    public final ActivitySearch search;
    public final String query;

    public SearchQueryCoroutine(ActivitySearch activitySearch, String string, byte state) {
        stateIndex = state;
        this.search = activitySearch;
        query = string;
    }
    
    public final ExportResult run() {
        ExportResult resultMessage;
        byte state = this.stateIndex;
        Object activitySearch = this.search;
        String query2 = this.query;
        switch (state) {
            
            case 0: {
                // Format 0 selects text export, and any other integer selects PDF.
                int i = ((ActivitySearch) activitySearch).getExportFormat();
                Uri uri = ((ActivitySearch) activitySearch).getFileUri();
                if (i == 0) {
                    Memo value = ((ActivitySearch) activitySearch).getMemo();
                    // throwUninitialized is expected to throw. The throw null after it ends the
                    // branch either way, because if the call returned, a NullPointerException
                    // would be raised.
                    if (value == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    // The exporter gets the activity as context, the file URI, the query and the
                    // memo's getRecno value, and its result is returned unchanged.
                    resultMessage = NoteExporter.exportNotesToText((ActivitySearch) activitySearch, uri, query2, ((Memo) value).getRecno());
                } else {
                    Memo value2 = ((ActivitySearch) activitySearch).getMemo();
                    if (value2 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    resultMessage = NoteExporter.exportNotesToPdf((ActivitySearch) activitySearch, uri, query2, ((Memo) value2).getRecno());
                }
                break;
            }
            default: {
                int i = ((ActivitySearch) activitySearch).getExportFormat();
                // Here the memo is read once before the format check, but each branch still tests
                // it for null before use.
                Memo value = ((ActivitySearch) activitySearch).getMemo();
                if (i == 0) {
                    if (value == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    // A null URI is what separates this path from case 0; otherwise the arguments
                    // are the same.
                    resultMessage = NoteExporter.exportNotesToText((ActivitySearch) activitySearch, null, query2, ((Memo) value).getRecno());
                } else {
                    if (value == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    resultMessage = NoteExporter.exportNotesToPdf((ActivitySearch) activitySearch, null, query2, ((Memo) value).getRecno());
                }
            }
        }
        return resultMessage;
    }
}

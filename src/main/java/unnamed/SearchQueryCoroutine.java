package unnamed;

import android.net.Uri;

import net.raltatia.category_notes.model.Memo;
import net.raltatia.category_notes.ui.ActivitySearch;

public final class SearchQueryCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final byte stateIndex;
    public final ActivitySearch search;
    public final String query;

    public SearchQueryCoroutine(ActivitySearch activitySearch, String string, Continuation continuation, byte state) {
        stateIndex = state;
        this.search = activitySearch;
        query = string;
        super(2, continuation);
    }
    
    @Override
    public final Continuation create(Continuation c, Object object) {
        SearchQueryCoroutine lambda;
        byte state = this.stateIndex;
        String oldText = this.query;
        ActivitySearch activitySearch = this.search;
        switch (state) {
            
            case 0: {
                lambda = new SearchQueryCoroutine(activitySearch, oldText, c, (byte) 0);
                break;
            }
            default: {
                lambda = new SearchQueryCoroutine(activitySearch, oldText, c, (byte) 1);
            }
        }
        return lambda;
    }
    
    @Override
    public final Object invoke(Object object, Object object2) {
        byte state = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        switch (state) {
            
            case 0: {
                return ((SearchQueryCoroutine) this.create(continuation, coroutineScope)).invokeSuspend(unit);
            }
            default: {
                return ((SearchQueryCoroutine) this.create(continuation, coroutineScope)).invokeSuspend(unit);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(Object object) {
        Object resultMessage;
        byte state = this.stateIndex;
        Object activitySearch = this.search;
        String query2 = this.query;
        switch (state) {
            
            case 0: {
                ResultHelper2.throwOnFailure(object);
                int i = ((ActivitySearch) activitySearch).exportFormat;
                Uri uri = ((ActivitySearch) activitySearch).fileUri;
                if (i == 0) {
                    Memo value = ((ActivitySearch) activitySearch).memo;
                    if (value == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    resultMessage = NoteExporter.exportNotesToText((ActivitySearch) activitySearch, uri, query2, ((Memo) value).getRecno());
                } else {
                    Memo value2 = ((ActivitySearch) activitySearch).memo;
                    if (value2 == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
                    resultMessage = NoteExporter.exportNotesToPdf((ActivitySearch) activitySearch, uri, query2, ((Memo) value2).getRecno());
                }
                break;
            }
            default: {
                ResultHelper2.throwOnFailure(object);
                int i = ((ActivitySearch) activitySearch).exportFormat;
                Memo value = ((ActivitySearch) activitySearch).memo;
                if (i == 0) {
                    if (value == null) {
                        ThemeUtilsKt.throwUninitialized("mMemo");
                        throw null;
                    }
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

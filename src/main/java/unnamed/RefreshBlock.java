/*
 * Runs as a coroutine body that reloads the memo list of the fragment it holds. It passes the
 * continuation it is given to that fragment's loadMemos and returns whatever that call returns.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Reloads the memo list of a page that is already shown (kind 0).
 */
public final class RefreshBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Fragment fragment;
    public final byte kind;

    public RefreshBlock(Fragment fragment, Continuation<?> continuation, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The fragment must be a MemoFragment, or this cast throws ClassCastException. The result,
        // which may be the coroutine suspension marker, is passed back unchanged.
        return ((MemoFragment) fragment).loadMemos(continuation);
    }
}

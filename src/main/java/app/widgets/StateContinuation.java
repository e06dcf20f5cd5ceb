/*
 * Resume state for SearchViewModel.requestWidgets: invokeSuspend stores the resumed value, sets
 * the sign bit of labelBits, and re-enters requestWidgets with a null first argument and this
 * continuation.
 */
package app.widgets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateContinuation extends ContinuationImpl {
    public final SearchViewModel owner;
    public int labelBits;
    public Object result;

    public StateContinuation(SearchViewModel searchViewModel, Continuation continuation) {
        super(continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with MIN_VALUE keeps the low bits, so 1 becomes -2147483647.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.requestWidgets(null, this);
    }
}

/*
 * Coroutine body that replaces the owner's current WidgetsResult with a copy. The copy keeps the
 * screen title and widgets, passes true as the third copy argument and null as the fourth. invoke
 * builds a fresh instance through create and runs invokeSuspend at once; the body never suspends
 * and returns Unit.
 */
package app.widgets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.widgets2.WidgetsResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinishLoadingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel owner;

    public FinishLoadingAction(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishLoadingAction(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if the resumed value is a failed Result, before any state is
        // touched.
        kotlin.ResultKt.throwOnFailure(obj);
        MutableStateFlow result = this.owner.mutableResult;
        WidgetsResult current;
        WidgetsResult widgetsResult;
        // Reads, copies and retries until compareAndSet succeeds. A concurrent write between the
        // read and the swap therefore leads to another copy of the newer value instead of being
        // overwritten.
        do {
            current = (WidgetsResult) result.getValue();
            widgetsResult = current.copy(current.getScreenTitle(), current.getWidgets(), true, null);
        } while (!result.compareAndSet(current, widgetsResult));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = (Unit) obj;
        Continuation next = (Continuation) obj2;
        return ((FinishLoadingAction) this.create(unit, next)).invokeSuspend(Unit.INSTANCE);
    }
}

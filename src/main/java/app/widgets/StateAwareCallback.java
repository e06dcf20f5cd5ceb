/*
 * Each invoke clones the lambda through create, carrying the same callback and State, and runs
 * invokeSuspend immediately. The State is read only at that moment, so later changes do not
 * trigger another event. The body never suspends and returns Unit.
 */
package app.widgets;

import androidx.compose.runtime.State;
import com.velratix.metronaut.core.event.LoadMoreEvent;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that sends LoadMoreEvent once when visibleState is true.
 */
public final class StateAwareCallback extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final State visibleState;
    public final Function1 onEvent;

    public StateAwareCallback(Function1 callback, State state, Continuation continuation) {
        super(2, continuation);
        this.onEvent = callback;
        this.visibleState = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateAwareCallback(this.onEvent, this.visibleState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The State must hold a non-null Boolean: any other type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            LoadMoreEvent event = LoadMoreEvent.INSTANCE;
            this.onEvent.invoke(event);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast only as a type check; create ignores it.
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation next = (Continuation) obj2;
        return ((StateAwareCallback) this.create(scope, next)).invokeSuspend(Unit.INSTANCE);
    }
}

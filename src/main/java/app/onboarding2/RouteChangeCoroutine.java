/*
 * Coroutine body that reports a route change by passing an OnNavigationRouteChanged, built from
 * the stored flag, to a callback.
 */
package app.onboarding2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RouteChangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    /**
     * Holds the constructor's isUserInstrumentRoute argument, which is passed unchanged into the
     * event.
     */
    public final boolean instant;

    public RouteChangeCoroutine(Function1 function1, boolean isUserInstrumentRoute, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.instant = isUserInstrumentRoute;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same callback and flag.
        return new RouteChangeCoroutine(this.callback, this.instant, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the callback runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // The callback runs inline on whatever thread resumes the coroutine, and there is no
        // suspension point.
        this.callback.invoke(new OnNavigationRouteChanged(this.instant));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance and starts it with Unit.
        return ((RouteChangeCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

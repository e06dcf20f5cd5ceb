/*
 * Runs as a two-argument suspend lambda whose first argument is the scope: invoke casts it to
 * sd.H_2, makes a copy through e that stores it in scope, and calls h on that copy with Unit.
 * invokeSuspend then passes the same scope and view model to two sd.I_2.v calls, one with
 * SuspendCallCoroutine and one with LoadPieceSuspend, returning the second call's result.
 */
package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Launches the view model's two startup coroutines in the given scope.
 */
public final class ScopeLaunchLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by e; invokeSuspend casts it back to sd.H_2.
     */
    public Object scope;
    public final PerformanceViewModel viewModel;

    public ScopeLaunchLambda(PerformanceViewModel performanceViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Qb.c_2 e(Continuation continuation2, Object obj) {
        ScopeLaunchLambda scopeLaunchLambda = new ScopeLaunchLambda(viewModel, continuation2);
        // The copy is tied to the new continuation and the given scope; this instance is left
        // unchanged.
        scopeLaunchLambda.scope = obj;
        return scopeLaunchLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        sd.H_2 coroutineScope = (sd.H_2) scope;
        PerformanceViewModel viewModel;
        sd.I_2.v(coroutineScope, null, 0,
                new SuspendCallCoroutine(viewModel = this.viewModel, null), 3);
        return sd.I_2.v(coroutineScope, null, 0, new LoadPieceSuspend(viewModel, null), 3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        sd.H_2 coroutineScope = (sd.H_2) obj;
        return ((ScopeLaunchLambda) e((Qb.c_2) obj2, coroutineScope)).h(Unit.INSTANCE);
    }
}

/*
 * Runs as a two-argument suspend lambda: invoke casts its first argument to a CoroutineScope,
 * builds a fresh copy through create with the same state, callback and piece, and runs it once
 * with Unit. The check reads the PerformanceUiState captured at construction, not a live flow, so
 * readiness is judged as of that snapshot; when it is false nothing is sent.
 */
package app.performance2;

import app.performance.PerformancePiece;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sends a LoadPiece event for the session when the WebView is already ready.
 */
public final class ScoreStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PerformanceUiState state;
    public final Function1 onEvent;
    public final PerformancePiece session;

    public ScoreStateCollector(PerformanceUiState performanceUiState, Function1 function1, PerformancePiece performancePiece, Continuation continuation2) {
        super(2, continuation2);
        this.state = performanceUiState;
        this.onEvent = function1;
        this.session = performancePiece;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is dropped; the copy only takes the new continuation.
        return new ScoreStateCollector(state, onEvent, session, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before the readiness check.
        kotlin.ResultKt.throwOnFailure(obj);
        if (state.isWebViewReady()) {
            onEvent.invoke(new LoadPiece(session));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((ScoreStateCollector) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

package app.performance2;

import app.performance.PerformancePiece;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Sends a LoadPiece event for the session when the WebView is already ready.
 */
public final class ScoreStateCollector extends Sb.i_2 implements Function2 {

    public final PerformanceUiState state;
    public final Function1 onEvent;
    public final PerformancePiece session;

    public ScoreStateCollector(PerformanceUiState performanceUiState, Function1 function1, PerformancePiece performancePiece, Qb.c_2 continuation2) {
        super(2, continuation2);
        this.state = performanceUiState;
        this.onEvent = function1;
        this.session = performancePiece;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation2, Object obj) {
        // Each call builds a new instance that keeps state, onEvent and session but binds the
        // given continuation.
        return new ScoreStateCollector(state, onEvent, session, continuation2);
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        // This reads the state captured at construction, not the current one; if it was not ready
        // then, no LoadPiece is sent.
        if (state.isWebViewReady) {
            onEvent.invoke(new LoadPiece(session));
        }
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        sd.H_2 scope = (sd.H_2) obj;
        return ((ScoreStateCollector) e((Qb.c_2) obj2, scope)).h(Unit.a);
    }
}

package app.widgets;

import g5.WidgetEventNone;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that sends WidgetEventNone once when visibleState is true.
 */
public final class StateAwareCallback extends Sb.i_2
        implements Function2 {
    public final W.b1_2 visibleState;
    public final Function1 onEvent;

    public StateAwareCallback(Function1 callback, W.b1_2 state, Qb.c_2 continuation) {
        super(2, continuation);
        this.onEvent = callback;
        this.visibleState = state;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation, Object obj) {
        // Each call builds a fresh instance bound to the given continuation.
        return new StateAwareCallback(this.onEvent, this.visibleState, continuation);
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        // Reads visibleState when the body runs; if false, no event is sent.
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            WidgetEventNone event = WidgetEventNone.a;
            this.onEvent.invoke(event);
        }
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        sd.H_2 scope = (sd.H_2) obj;
        Qb.c_2 next = (Qb.c_2) obj2;
        // scope is only cast, never used; the body always receives Unit.
        return ((StateAwareCallback) this.e(next, scope)).h(Unit.a);
    }
}

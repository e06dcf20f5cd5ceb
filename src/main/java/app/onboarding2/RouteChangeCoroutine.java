package app.onboarding2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The body has no suspension point. Running it sends OnNavigationRouteChanged, carrying the
 * instant flag, to callback.
 */
public final class RouteChangeCoroutine extends Sb.i_2 implements Function2 {
    public final Function1 callback;
    public final boolean instant;

    public RouteChangeCoroutine(Function1 function1, boolean isUserInstrumentRoute, Qb.c_2 continuation) {
        super(2, continuation);
        this.callback = function1;
        this.instant = isUserInstrumentRoute;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation, Object obj) {
        return new RouteChangeCoroutine(this.callback, this.instant, continuation);
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        this.callback.invoke(new OnNavigationRouteChanged(this.instant));
        return Unit.a;
    }

    /**
     * Every invoke builds a fresh copy through e(), so one instance can be launched repeatedly.
     * The receiver scope is ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RouteChangeCoroutine) e((Qb.c_2) obj2, (sd.H_2) obj)).h(Unit.a);
    }
}

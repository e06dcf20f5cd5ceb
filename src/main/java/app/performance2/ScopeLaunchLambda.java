package app.performance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Launches the view model's two startup coroutines in the given scope.
 */
public final class ScopeLaunchLambda extends Sb.i_2 implements Function2 {

    public Object scope;
    public final PerformanceViewModel viewModel;

    public ScopeLaunchLambda(PerformanceViewModel performanceViewModel, Qb.c_2 continuation2) {
        super(2, continuation2);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation2, Object obj) {
        ScopeLaunchLambda scopeLaunchLambda = new ScopeLaunchLambda(viewModel, continuation2);
        // The scope arrives as the second argument of e and is kept for h, which casts it to
        // sd.H_2.
        scopeLaunchLambda.scope = obj;
        return scopeLaunchLambda;
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        sd.H_2 coroutineScope = (sd.H_2) scope;
        PerformanceViewModel viewModel;
        // Both calls to sd.I_2.v receive the same scope and view model; only the second call's
        // result is returned.
        sd.I_2.v(coroutineScope, null, 0,
                new SuspendCallCoroutine(viewModel = this.viewModel, null), 3);
        return sd.I_2.v(coroutineScope, null, 0, new LoadPieceSuspend(viewModel, null), 3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        sd.H_2 coroutineScope = (sd.H_2) obj;
        return ((ScopeLaunchLambda) e((Qb.c_2) obj2, coroutineScope)).h(Unit.a);
    }
}

package app.performance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the UI state when the ready flag is emitted and no error is present.
 */
public final class ReadyStateCollector extends Sb.i_2 implements Function2 {

    public final PerformanceViewModel viewModel;

    public ReadyStateCollector(PerformanceViewModel performanceViewModel, Qb.c_2 continuation2) {
        super(2, continuation2);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation2, Object obj) {
        return new ReadyStateCollector(viewModel, continuation2);
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        PerformanceViewModel viewModel = this.viewModel;
        // The error check runs once before the loop; if an error is present, the state is left as
        // it is.
        if (((PerformanceUiState) viewModel.uiState.getValue()).error == null) {
            vd.y0_2 uiState;
            Object value;
            // Retries with a fresh read until uiState.k returns true.
            do {
                uiState = viewModel.uiState;
            } while (!uiState.k(value = uiState.getValue(),
                    PerformanceUiState.copy((PerformanceUiState) value, false, null, null, null, false,
                            null, null, null, null, null, null, true,
                            null, false, 0.0f, null, 0.0, null, 2088959)));
        }
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The emitted Boolean goes to e, which drops it, so true and false emissions run the same
        // update.
        Boolean ready = (Boolean) obj;
        return ((ReadyStateCollector) e((Qb.c_2) obj2, ready)).h(Unit.a);
    }
}

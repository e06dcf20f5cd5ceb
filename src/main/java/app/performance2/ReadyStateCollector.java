package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Updates the UI state when the ready flag is emitted and no error is present.
 */
public final class ReadyStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PerformanceViewModel viewModel;

    public ReadyStateCollector(PerformanceViewModel performanceViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ReadyStateCollector(viewModel, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        PerformanceViewModel viewModel = this.viewModel;
        // The error check runs once before the loop; if an error is present, the state is left as
        // it is.
        if (viewModel.getUiState().getValue().getError() == null) {
            MutableStateFlow<PerformanceUiState> uiState;
            PerformanceUiState value;
            // Retries with a fresh read until compareAndSet returns true.
            do {
                uiState = viewModel.get_uiState();
            } while (!uiState.compareAndSet(value = uiState.getValue(), value.webViewReady()));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The emitted Boolean goes to create, which drops it, so true and false emissions run the same
        // update.
        Boolean ready = (Boolean) obj;
        return ((ReadyStateCollector) create(ready, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

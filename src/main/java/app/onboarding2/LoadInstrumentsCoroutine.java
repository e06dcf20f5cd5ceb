/*
 * Coroutine body that fetches instrument families through the view model's StaticDataRepository
 * and returns what that call returns.
 */
package app.onboarding2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.data.StaticDataRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadInstrumentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel viewModel;

    public LoadInstrumentsCoroutine(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance bound to the new continuation; only the view model is
        // carried over.
        return new LoadInstrumentsCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any repository call.
        kotlin.ResultKt.throwOnFailure(obj);
        // The repository's return value becomes the coroutine's result as is. The body has no
        // suspension point of its own, so it runs once to the end.
        return ((StaticDataRepository) this.viewModel.getStaticDataRepository()).loadInstrumentFamilies();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance and starts it with Unit, ignoring the first argument
        // except as create's input.
        return ((LoadInstrumentsCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

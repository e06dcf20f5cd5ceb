/*
 * Continuation frame for OnboardingViewModel.loadLists. invokeSuspend saves the value the call
 * resumed with, sets the sign bit of label, and calls loadLists again with this same frame, so
 * that method can pick up where it suspended instead of starting over.
 */
package app.onboarding2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class InstrumentContinuation extends ContinuationImpl {
    public int label;
    public OnboardingViewModel viewModel;
    public Object result;
    public final OnboardingViewModel receiver;

    public InstrumentContinuation(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(continuation);
        this.receiver = onboardingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.loadLists(this);
    }
}

package app.onboarding2;

public final class InstrumentContinuation extends Sb.c_2 {
    public int label;
    public OnboardingViewModel viewModel;
    public Object result;
    public final OnboardingViewModel receiver;

    public InstrumentContinuation(OnboardingViewModel onboardingViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.receiver = onboardingViewModel;
    }

    /**
     * Stores the resumed value, sets the sign bit of label while keeping its lower bits, then
     * re-enters loadLists on receiver.
     */
    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OnboardingViewModel.loadLists(this.receiver, this);
    }
}

package app.onboarding2;

import app.data.StaticDataRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadInstrumentsCoroutine extends Sb.i_2 implements Function2 {
    public final OnboardingViewModel viewModel;

    public LoadInstrumentsCoroutine(OnboardingViewModel onboardingViewModel, Qb.c_2 continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation, Object obj) {
        return new LoadInstrumentsCoroutine(this.viewModel, continuation);
    }

    /**
     * Calls loadInstrumentFamilies without passing this continuation and returns its result as is.
     * The cast fails unless staticDataRepository is a StaticDataRepository.
     */
    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        return ((StaticDataRepository) this.viewModel.staticDataRepository).loadInstrumentFamilies();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadInstrumentsCoroutine) e((Qb.c_2) obj2, (sd.H_2) obj)).h(Unit.a);
    }
}

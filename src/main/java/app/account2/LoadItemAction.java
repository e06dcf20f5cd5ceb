package app.account2;

import app.coroutines.Continuation;
import data.StaticDataRepositoryImpl;
import internal.SuspendBlock;
import intrinsics.CoroutineSingletons;
import scope.CoroutineFlowState;
import util.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadItemAction extends SuspendBlock implements Function2 {
    public final int itemIndex;
    public final ProfileViewModel viewModel;

    public LoadItemAction(ProfileViewModel profileViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
        this.itemIndex = i;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // itemIndex carries into each new instance, while the scope argument is dropped.
        return new LoadItemAction(this.viewModel, this.itemIndex, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadItemAction) create((Continuation) obj2, (CoroutineFlowState) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        // The cast ties this to StaticDataRepositoryImpl, so any other repository type throws
        // ClassCastException. The loaded value is returned directly.
        return ((StaticDataRepositoryImpl) this.viewModel.staticDataRepository).loadInstrument(this.itemIndex).value;
    }
}

/*
 * Suspend block that writes each User it receives into the view model's uiState. invoke hands the
 * User to create, which stores it on a fresh instance. invokeSuspend then builds a new
 * AccountUiState from the current one with that user and swaps it in. It never suspends and
 * returns Unit once the swap succeeds.
 */
package app.account2;

import app.coroutines.Continuation;
import flow.MutableSignal;
import internal.SuspendBlock;
import intrinsics.CoroutineSingletons;
import app.model.user.User;
import util.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ObserveStateAction extends SuspendBlock implements Function2 {
    public Object value;
    public final ProfileViewModel viewModel;

    public ObserveStateAction(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ObserveStateAction observeStateAction = new ObserveStateAction(this.viewModel, continuation);
        // Kept on the instance because invokeSuspend only receives the resume value, not the User
        // passed to invoke.
        observeStateAction.value = obj;
        return observeStateAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveStateAction) create((Continuation) obj2, (User) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        User user = (User) this.value;
        MutableSignal mutableSignal = this.viewModel.uiState;
        // Each pass rereads the current state and rebuilds the copy from it; the loop exits only
        // when compareAndSet reports that the new state was stored.
        while (true) {
            Object value = mutableSignal.getValue();
            AccountUiState accountUiState = (AccountUiState) value;
            if (mutableSignal.compareAndSet(value, AccountUiState.copy$default(accountUiState, user, null, null, 14))) {
                return Unit.INSTANCE;
            }
        }
    }
}

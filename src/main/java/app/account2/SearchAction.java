/*
 * Suspend block that stores each search string it receives in the view model's uiState. invoke
 * passes the String to create, which keeps it on a fresh instance. invokeSuspend then copies the
 * current AccountUiState with that string and swaps it in through a compare-and-set loop. It never
 * suspends and returns Unit once the swap lands.
 */
package app.account2;

import app.coroutines.Continuation;
import flow.MutableSignal;
import internal.SuspendBlock;
import intrinsics.CoroutineSingletons;
import util.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchAction extends SuspendBlock implements Function2 {
    public Object query;
    public final ProfileViewModel viewModel;

    public SearchAction(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        SearchAction searchAction = new SearchAction(this.viewModel, continuation);
        // Kept on the instance because invokeSuspend only receives the resume value, not the query
        // passed to invoke.
        searchAction.query = obj;
        return searchAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchAction) create((Continuation) obj2, (String) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        String str = (String) this.query;
        MutableSignal mutableSignal = this.viewModel.uiState;
        // Each pass rereads uiState and rebuilds the copy from the latest value; only a successful
        // compareAndSet ends the loop.
        while (true) {
            Object value = mutableSignal.getValue();
            AccountUiState accountUiState = (AccountUiState) value;
            if (mutableSignal.compareAndSet(value, AccountUiState.copy$default(accountUiState, null, str, null, 9))) {
                return Unit.INSTANCE;
            }
        }
    }
}

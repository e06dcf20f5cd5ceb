/*
 * Suspend block that builds and launches a data pipeline for the ProfileViewModel inside the
 * CoroutineFlowState it receives. It takes the user stream from UserRepository.observeAllUsers and
 * routes each User through ObserveStateAction into uiState. It then wraps that flow, feeds it with
 * the scope and view model into a CombinedFlow, and routes the combined values through
 * SearchAction. A CollectAction on the result is launched in the same scope, and Unit is returned
 * without waiting for it.
 */
package app.account2;

import app.coroutines.Continuation;
import repository.UserRepository;
import flow.CollectAction;
import flow.CombinedFlow;
import flow.FlowBuilders;
import app.flow.IndexedFlow;
import flow.TransformFlow;
import internal.SuspendBlock;
import intrinsics.CoroutineSingletons;
import profile.ProfileInstrumentsFlow;
import scope.CoroutineBuilders;
import scope.CoroutineFlowState;
import util.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartupAction extends SuspendBlock implements Function2 {
    public Object scope;
    public final ProfileViewModel viewModel;

    public StartupAction(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        StartupAction startupAction = new StartupAction(this.viewModel, continuation);
        // invoke supplies a CoroutineFlowState here; it is later the scope for both the
        // CombinedFlow and the launch.
        startupAction.scope = obj;
        return startupAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StartupAction) create((Continuation) obj2, (CoroutineFlowState) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkFailure(obj);
        CoroutineFlowState coroutineFlowState = (CoroutineFlowState) this.scope;
        ProfileViewModel profileViewModel = this.viewModel;
        ProfileInstrumentsFlow usersFlow = ((UserRepository) profileViewModel.userRepository).observeAllUsers();
        // Built without a continuation; its invoke makes a fresh copy bound to the caller's
        // continuation for each value.
        ObserveStateAction observeStateAction = new ObserveStateAction(profileViewModel, null);
        TransformFlow userStateFlow = new TransformFlow(usersFlow, observeStateAction, 2);
        IndexedFlow indexedFlow = FlowBuilders.wrap(new ProfileInstrumentsFlow(userStateFlow, 9));
        CombinedFlow combinedFlow = new CombinedFlow(indexedFlow, coroutineFlowState, profileViewModel, 1);
        SearchAction searchAction = new SearchAction(profileViewModel, null);
        TransformFlow searchFlow = new TransformFlow(combinedFlow, searchAction, 2);
        // The launch goes into the scope passed to invoke, and invokeSuspend returns Unit right
        // after starting it.
        CoroutineBuilders.launch$default(coroutineFlowState, null, 0, new CollectAction(searchFlow, null), 3);
        return Unit.INSTANCE;
    }
}

/*
 * Suspend lambda that looks up the instrument at itemIndex in the view model's
 * StaticDataRepository and returns its title as the coroutine's result. It never suspends,
 * finishing on its first run. Each invoke goes through create, so the captured view model and
 * index stay fixed while every run gets its own continuation.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import app.data.StaticDataRepository;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int itemIndex;
    public final ProfileViewModel viewModel;

    public LoadItemAction(ProfileViewModel profileViewModel, int i, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
        this.itemIndex = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadItemAction(this.viewModel, this.itemIndex, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast here and otherwise unused; the real work happens in
        // invokeSuspend.
        return ((LoadItemAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the repository is touched.
        ResultKt.throwOnFailure(obj);
        // The loaded instrument's title is returned directly.
        return ((StaticDataRepository) this.viewModel.staticDataRepository).loadInstrument(this.itemIndex).getTitle();
    }
}

/*
 * Suspend lambda that writes label into a MutableState, but only when title is non-null; a null
 * title leaves the state untouched. It never suspends and returns Unit on its first run. create
 * rebuilds it with the same captured title, label and state for each new continuation, so invoke
 * always runs a fresh copy.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveTitleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final String label;
    public final MutableState state;

    public SaveTitleAction(String str, String str2, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.title = str;
        this.label = str2;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveTitleAction(this.title, this.label, this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveTitleAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any state is written.
        ResultKt.throwOnFailure(obj);
        // Only title is tested; label is written as given, so a non-null title with a null label
        // still stores null.
        if (this.title != null) {
            this.state.setValue(this.label);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that starts a flag load in another scope. When run, it launches LoadFlagCoroutine
 * with the stored repository and state on Dispatchers.IO, then finishes.
 */
package app.onboarding2;

import app.data.UserRepository;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope the load is launched in, which is separate from the scope this body itself runs in.
     */
    public final CoroutineScope scope;
    public final UserRepository repository;
    /**
     * Passed on to LoadFlagCoroutine; this class neither reads nor writes it.
     */
    public final MutableState state;

    public SyncCoroutine(CoroutineScope coroutineScope, UserRepository userRepository, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.repository = userRepository;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same scope, repository and state.
        return new SyncCoroutine(this.scope, this.repository, this.state, continuation);
    }

    /**
     * Does not suspend. It launches LoadFlagCoroutine on Dispatchers.IO in the scope captured at
     * construction and returns at once. The receiver passed to invoke is ignored.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is launched.
        ResultKt.throwOnFailure(obj);
        // The Job that launch returns is not kept, so nothing in this class can wait for or cancel
        // the load; it lives as long as the stored scope lets it.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadFlagCoroutine(this.repository, this.state));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance and starts it with Unit.
        return ((SyncCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

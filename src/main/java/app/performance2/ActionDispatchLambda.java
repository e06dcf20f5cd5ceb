/*
 * Runs as a two-argument suspend lambda: invoke casts its first argument to a CoroutineScope,
 * builds a fresh copy through create and runs it at once with Unit. The body never suspends, so
 * each run finishes in one step by wrapping the stored WindowInfo in an OnOrientationChange and
 * passing it to onAction.
 */
package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import app.layout.WindowInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the window info to the action handler as an orientation change.
 */
public final class ActionDispatchLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Callback that receives the event; its return value is ignored.
     */
    public final Function1 onAction;
    public final WindowInfo repository;

    public ActionDispatchLambda(Function1 function1, WindowInfo windowInfoRepository, Continuation continuation2) {
        super(2, continuation2);
        this.onAction = function1;
        this.repository = windowInfoRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // create ignores its value argument; the copy is bound only to the new continuation.
        return new ActionDispatchLambda(onAction, repository, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any event is sent.
        kotlin.ResultKt.throwOnFailure(obj);
        onAction.invoke(new OnOrientationChange(repository));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((ActionDispatchLambda) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

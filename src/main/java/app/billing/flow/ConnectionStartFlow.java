/*
 * A two-argument coroutine body that loads its owner's local sync state. invoke builds a fresh
 * instance through create for the caller's continuation and runs invokeSuspend with Unit.
 * invokeSuspend rethrows a failed incoming result, then returns whatever
 * owner.getState().loadLocal() returns.
 */
package app.billing.flow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ConnectionStartFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BillingOwner owner;

    public ConnectionStartFlow(BillingOwner billingOwner, Continuation continuation) {
        super(2, continuation);
        this.owner = billingOwner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionStartFlow(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return this.owner.getState().loadLocal();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineFlowState = (CoroutineScope) obj;
        // A new instance per call keeps the same owner but binds to the continuation passed in as
        // the second argument.
        return ((ConnectionStartFlow) create(coroutineFlowState, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}

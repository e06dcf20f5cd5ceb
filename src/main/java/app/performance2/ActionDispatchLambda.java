package app.performance2;

import app.layout.WindowInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the window info to the action handler as an orientation change.
 */
public final class ActionDispatchLambda extends Sb.i_2 implements Function2 {

    public final Function1 onAction;
    public final WindowInfo repository;

    public ActionDispatchLambda(Function1 function1, WindowInfo windowInfoRepository, Qb.c_2 continuation2) {
        super(2, continuation2);
        this.onAction = function1;
        this.repository = windowInfoRepository;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation2, Object obj) {
        // e ignores its second argument; the copy is bound only to the new continuation.
        return new ActionDispatchLambda(onAction, repository, continuation2);
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        // Sends the same WindowInfo captured at construction on every run; the coroutine argument
        // plays no part.
        onAction.invoke(new OnOrientationChange(repository));
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        sd.H_2 scope = (sd.H_2) obj;
        return ((ActionDispatchLambda) e((Qb.c_2) obj2, scope)).h(Unit.a);
    }
}

package app.onboarding2;

import repository.UserRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncCoroutine extends Sb.i_2 implements Function2 {
    public final sd.H_2 scope;
    public final UserRepository repository;
    public final W.a0_2 state;

    public SyncCoroutine(sd.H_2 coroutineScope, UserRepository userRepository, W.a0_2 mutableState, Qb.c_2 continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.repository = userRepository;
        this.state = mutableState;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation, Object obj) {
        return new SyncCoroutine(this.scope, this.repository, this.state, continuation);
    }

    /**
     * Does not suspend. It launches LoadFlagCoroutine on sd.Q_2.c in the scope captured at
     * construction and returns at once. The receiver passed to invoke is ignored.
     */
    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        sd.I_2.v(this.scope, sd.Q_2.c, 0, new LoadFlagCoroutine(this.repository, this.state, null), 2);
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncCoroutine) e((Qb.c_2) obj2, (sd.H_2) obj)).h(Unit.a);
    }
}

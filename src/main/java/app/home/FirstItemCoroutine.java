/*
 * Suspend lambda that fetches every classroom from the repository and returns the first one, or
 * null when the list is empty. invoke builds a fresh instance through create and runs
 * invokeSuspend once with Unit; the body has no suspension point, so the result comes back
 * directly.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.repository.ClassroomRepository;
import app.data.ClassroomRepositoryImpl;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class FirstItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ClassroomRepository repository;

    public FirstItemCoroutine(ClassroomRepository classRepo, Continuation continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.repository = classRepo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FirstItemCoroutine FirstItemCoroutine = new FirstItemCoroutine(this.repository, continuation);
        return FirstItemCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any repository call is made.
        ResultKt.throwOnFailure(result);
        // Casting to ClassroomRepositoryImpl means any other ClassroomRepository passed in fails
        // here with ClassCastException.
        Object classRoomModel = CollectionsKt.firstOrNull(((ClassroomRepositoryImpl) this.repository).getAll());
        return classRoomModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CoroutineScope coroutinescope = (CoroutineScope) coroutineScope;
        Continuation cont = (Continuation) continuation;

        FirstItemCoroutine FirstItemCoroutineCoroutine = (FirstItemCoroutine) create(coroutinescope, cont);
        Unit unitObj = Unit.INSTANCE;
        return FirstItemCoroutineCoroutine.invokeSuspend(unitObj);
    }

}

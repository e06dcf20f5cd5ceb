package app.widgets;

import app.widgets2.WidgetsResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import vd.y0_2;

public final class FinishLoadingAction extends Sb.i_2
        implements Function2 {
    public final SearchViewModel owner;

    public FinishLoadingAction(SearchViewModel searchViewModel, Qb.c_2 continuation) {
        super(2, continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation, Object obj) {
        return new FinishLoadingAction(this.owner, continuation);
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        // Only the result is touched; paging is left as it is.
        y0_2 result = this.owner.mutableResult;
        WidgetsResult current;
        WidgetsResult widgetsResult;
        // Each retry builds the copy from the latest value, so changes made between the read and
        // the swap are kept.
        do {
            current = (WidgetsResult) result.getValue();
            widgetsResult = WidgetsResult.copy(current, null, true, null, 3);
        } while (!result.k(current, widgetsResult));
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws unless the trigger is Unit; the value is otherwise unused.
        Unit unit = (Unit) obj;
        Qb.c_2 next = (Qb.c_2) obj2;
        return ((FinishLoadingAction) this.e(next, unit)).h(Unit.a);
    }
}

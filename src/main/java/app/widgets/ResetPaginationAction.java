package app.widgets;

import app.login.logging.WebViewLogger;
import app.model.request.WidgetsRequestParams;
import app.widgets2.WidgetsResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import vd.y0_2;

public final class ResetPaginationAction extends Sb.i_2
        implements Function2 {
    public final SearchViewModel owner;

    public ResetPaginationAction(SearchViewModel searchViewModel, Qb.c_2 continuation) {
        super(2, continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Qb.c_2 e(Qb.c_2 continuation, Object obj) {
        return new ResetPaginationAction(this.owner, continuation);
    }

    @Override
    public final Object h(Object obj) {
        Rb.a_2 coroutineSingletons = Rb.a_2.COROUTINE_SUSPENDED;
        w8.f_2.N(obj);
        SearchViewModel search = this.owner;
        // Outside search mode nothing is reset and nothing is logged.
        if (search.isSearchMode()) {
            y0_2 paging;
            PagingState pagingState;
            // Rereads the current value each pass and retries until k accepts the swap from that
            // value.
            do {
                paging = search.mutablePaging;
                pagingState = (PagingState) paging.getValue();
            } while (!paging.k(pagingState, new PagingState(0, 20, false, null)));
            y0_2 result;
            WidgetsResult widgetsResult;
            // Paging is reset first, then the result is replaced with an empty WidgetsResult.
            do {
                result = search.mutableResult;
                widgetsResult = (WidgetsResult) result.getValue();
            } while (!result.k(widgetsResult, new WidgetsResult()));
            Nb.m_2 logger = WebViewLogger.logger;
            // Reads paging again after the reset, so a value written meanwhile by another writer
            // may be logged.
            PagingState value = (PagingState) search.mutablePaging.getValue();
            // A null paging value is logged as "RESET null".
            Integer offset = value != null ? new Integer(value.offset) : null;
            StringBuilder sb = new StringBuilder("-- PAGINATION -- : RESET ");
            sb.append(offset);
            WebViewLogger.logVerbose(sb.toString());
        }
        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast only checks the type; the body never reads params.
        WidgetsRequestParams params = (WidgetsRequestParams) obj;
        Qb.c_2 next = (Qb.c_2) obj2;
        return ((ResetPaginationAction) this.e(next, params)).h(Unit.a);
    }
}

/*
 * Coroutine body that acts only while the owner is in search mode. It sets paging back to
 * PagingState(0, 20, false, null), replaces the result with a freshly constructed WidgetsResult,
 * and logs the offset it reads back afterwards. Paging is reset before the result, and each reset
 * retries until its compareAndSet wins. Outside search mode nothing changes, and the body never
 * suspends.
 */
package app.widgets;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.login.logging.WebViewLogger;
import app.model.request.WidgetsRequestParams;
import app.widgets2.WidgetsResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetPaginationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel owner;

    public ResetPaginationAction(SearchViewModel searchViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetPaginationAction(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        SearchViewModel search = this.owner;
        if (search.isSearchMode()) {
            MutableStateFlow paging;
            PagingState pagingState;
            // Rereads the current value each pass and retries until compareAndSet accepts the swap from that
            // value.
            do {
                paging = search.mutablePaging;
                pagingState = (PagingState) paging.getValue();
            } while (!paging.compareAndSet(pagingState, new PagingState(0, 20, false, null)));
            MutableStateFlow result;
            WidgetsResult widgetsResult;
            do {
                result = search.mutableResult;
                widgetsResult = (WidgetsResult) result.getValue();
            } while (!result.compareAndSet(widgetsResult, new WidgetsResult()));
            kotlin.Lazy logger = WebViewLogger.INSTANCE.getLogger();
            // The offset is read again after both swaps, so the log shows 0 unless another writer
            // changed paging in the meantime; a null paging value prints null. Example output: "--
            // PAGINATION -- : RESET 0".
            PagingState value = (PagingState) search.mutablePaging.getValue();
            Integer offset = value != null ? new Integer(value.getOffset()) : null;
            StringBuilder sb = new StringBuilder("-- PAGINATION -- : RESET ");
            sb.append(offset);
            WebViewLogger.logVerbose(sb.toString());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The params argument goes to create, which does not keep it, so the request content has
        // no effect on the reset.
        WidgetsRequestParams params = (WidgetsRequestParams) obj;
        Continuation next = (Continuation) obj2;
        return ((ResetPaginationAction) this.create(params, next)).invokeSuspend(Unit.INSTANCE);
    }
}

package app.widgets;

public final class StateContinuation extends Sb.c_2 {
    public final SearchViewModel owner;
    public int labelBits;
    public Object result;

    public StateContinuation(SearchViewModel searchViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.owner = searchViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // Sets only the sign bit and keeps the lower bits, then passes null and this continuation
        // back in.
        this.labelBits |= Integer.MIN_VALUE;
        return SearchViewModel.invokeWidgetsRequest(this.owner, null, this);
    }
}

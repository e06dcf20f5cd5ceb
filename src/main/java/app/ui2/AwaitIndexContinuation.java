package app.ui2;

public final class AwaitIndexContinuation extends Sb.c_2 {
  public Object result;
  public final IndexScrollState owner;
  public int index;
  public IndexScrollState state;
  public int label;

  public AwaitIndexContinuation(IndexScrollState outlineScroll, Qb.c_2 continuation) {
    super(continuation);
    this.owner = outlineScroll;
  }

  @Override
  public final Object h(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // Re-enters awaitIndex with a zero first argument; index and state keep their values in this
    // object.
    return owner.awaitIndex(0, this);
  }
}

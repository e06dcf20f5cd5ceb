package app.ui2;

public final class AwaitContinuation extends Sb.c_2 {
  public int label;
  public IndexScrollState state;
  public final IndexScrollState owner;
  public Object result;

  public AwaitContinuation(IndexScrollState outlineScroll, Qb.c_2 continuation) {
    super(continuation);
    this.owner = outlineScroll;
  }

  @Override
  public final Object h(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // Re-enters animateScrollToIndex with index 0; state keeps its value in this object.
    return owner.animateScrollToIndex(0, this);
  }
}

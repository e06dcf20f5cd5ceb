/*
 * Resumption record for StateFlingBehavior.seek. invokeSuspend saves the value, sets label's top
 * bit and calls owner.seek(0L, this), with offset kept on this object.
 */
package app.ui2;

public final class SeekContinuation extends Sb.c_2 {
  public long offset;
  public Object result;
  public final StateFlingBehavior owner;
  public int label;

  public SeekContinuation(StateFlingBehavior stateFlingBehavior, Qb.c_2 continuation) {
    super(continuation);
    this.owner = stateFlingBehavior;
  }

  @Override
  public final Object h(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return owner.seek(0L, this);
  }
}

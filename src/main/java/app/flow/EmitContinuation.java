/*
 * Saves the value a resumed call delivers, sets the sign bit of label while keeping its lower
 * bits, and calls emitter.a again with null and itself.
 */
package app.flow;

/** Continuation of the suspending {@link CollectorScope#a} call. */
public final class EmitContinuation extends Sb.c_2 {
  public Object result;
  public int label;
  public final CollectorScope emitter;

  public EmitContinuation(CollectorScope emitter, Qb.c_2 originalContinuation) {
    this.emitter = emitter;
    super(originalContinuation);
  }

  @Override
  public final Object h(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return emitter.a(null, this);
  }
}

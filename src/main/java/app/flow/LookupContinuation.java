/*
 * Keeps the resumed value, sets the sign bit of label while keeping its low bits, and re-enters
 * ScopeRunner.runStage with owner, 0 and itself.
 */
package app.flow;

/** Continuation of {@link ScopeRunner#runStage}. */
public final class LookupContinuation extends Sb.c_2 {
  public Object result;
  public int label;
  public ScopeRunner scopeRunner;
  public final ScopeRunner owner;

  public LookupContinuation(ScopeRunner owner, Qb.c_2 originalContinuation) {
    this.owner = owner;
    super(originalContinuation);
  }

  @Override
  public final Object h(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return ScopeRunner.runStage(owner, 0, this);
  }
}

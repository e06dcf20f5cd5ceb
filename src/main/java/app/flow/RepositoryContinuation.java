/*
 * Carries state across a suspended ScopeRunner.runScope call. On resumption it stores the
 * delivered value, sets the sign bit of label, and calls runScope on owner again with a null first
 * argument and itself.
 */
package app.flow;

import app.model.request.WidgetsRequestParams;

/** Continuation of {@link ScopeRunner#runScope}. */
public final class RepositoryContinuation extends Sb.c_2 {
  public Object result;
  public int label;
  public ScopeRunner scopeRunner;
  public WidgetsRequestParams state;
  public final ScopeRunner owner;

  public RepositoryContinuation(ScopeRunner owner, Qb.c_2 originalContinuation) {
    this.owner = owner;
    super(originalContinuation);
  }

  @Override
  public final Object h(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return owner.runScope(null, this);
  }
}

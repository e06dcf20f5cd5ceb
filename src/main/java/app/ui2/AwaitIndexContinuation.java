/*
 * Resumption record for IndexScrollState.awaitIndex, whose index, state, label and result fields
 * last across suspension. invokeSuspend saves the resumed value, ORs Integer.MIN_VALUE into label
 * and re-enters owner.awaitIndex with 0 and itself.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AwaitIndexContinuation extends ContinuationImpl {
  public Object result;
  public final IndexScrollState owner;
  public int index;
  public IndexScrollState state;
  public int label;

  public AwaitIndexContinuation(IndexScrollState outlineScroll, Continuation continuation) {
    super(continuation);
    this.owner = outlineScroll;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return owner.awaitIndex(0, this);
  }
}

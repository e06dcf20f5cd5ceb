/*
 * Resumption record for IndexScrollState.animateScrollToIndex. When invokeSuspend runs, it keeps
 * the incoming value in result, sets the top bit of label, and calls owner.animateScrollToIndex
 * again with 0 and this object, so label and state travel with it.
 */
package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AwaitContinuation extends ContinuationImpl {
  public int label;
  public IndexScrollState state;
  public final IndexScrollState owner;
  public Object result;

  public AwaitContinuation(IndexScrollState outlineScroll, Continuation continuation) {
    super(continuation);
    this.owner = outlineScroll;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return owner.animateScrollToIndex(0, this);
  }
}

package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended-call state for ProfileViewModel.fetchUser; invokeSuspend resumes that call.
public final class LoadContinuation extends ContinuationImpl {
  /**
   * Public so fetchUser can read result and resultBits when invokeSuspend re-enters it.
   */
  public int resultBits;
  public Object result;
  public final ProfileViewModel viewModel;

  public LoadContinuation(ProfileViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return ProfileViewModel.fetchUser(this.viewModel, this);
  }
}

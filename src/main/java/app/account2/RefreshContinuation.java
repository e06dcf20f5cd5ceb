package app.account2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended-call state for AccountSettingsViewModel.refreshUserSettings; invokeSuspend resumes that call.
public final class RefreshContinuation extends ContinuationImpl {
  public int resultBits;
  /**
   * Public so refreshUserSettings can keep the view model here while suspended and read it back
   * when invokeSuspend re-enters.
   */
  public AccountSettingsViewModel savedViewModel;
  public Object result;
  public final AccountSettingsViewModel viewModel;

  public RefreshContinuation(AccountSettingsViewModel viewModel, Continuation completion) {
    super(completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit tells the resumed call to reuse this continuation.
    this.resultBits |= Integer.MIN_VALUE;
    return AccountSettingsViewModel.refreshUserSettings(this.viewModel, this);
  }
}

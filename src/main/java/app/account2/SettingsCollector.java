/*
 * FlowCollector that writes each emitted value into AccountSettingsViewModel.uiState, with kind
 * choosing the field. Kind 0 treats the value as a User and replaces user; any other kind treats
 * it as a List and replaces schools. Both paths rebuild the state with copy from the latest value
 * and retry compareAndSet until it succeeds. emit never suspends and returns Unit.
 */
package app.account2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.model.user.User;

import java.util.List;

import kotlin.Unit;

public final class SettingsCollector implements FlowCollector {
    /**
     * Only 0 is tested in emit; every other value takes the list path, so kind 1 and kind 7 both
     * replace schools.
     */
    public final int kind;
    public final AccountSettingsViewModel viewModel;

    public SettingsCollector(AccountSettingsViewModel accountSettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = accountSettingsViewModel;
    }

    @Override // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                User user = (User) obj;
                MutableStateFlow mutableSignal = this.viewModel.uiState;
                // Each pass rereads uiState so the copy starts from the newest state; the loop
                // exits only when compareAndSet stores it.
                while (true) {
                    Object value = mutableSignal.getValue();
                    AccountUserUiState accountUserUiState = (AccountUserUiState) value;
                    // Only user is applied.
                    if (mutableSignal.compareAndSet(value, accountUserUiState.copy(user, accountUserUiState.getSchools(), accountUserUiState.isLogoutDialogOpen(), accountUserUiState.isResetAccountDialogOpen(), accountUserUiState.getPopupDialog(), accountUserUiState.getLastNamePopupDialog(), accountUserUiState.getErrorMessage()))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            // Every kind except 0 arrives here, so emitted values must be Lists or the cast throws
            // ClassCastException.
            default:
                List list = (List) obj;
                MutableStateFlow mutableSignal2 = this.viewModel.uiState;
                // Same retry rule as the user path: reread, copy, and try again until
                // compareAndSet succeeds.
                while (true) {
                    Object value2 = mutableSignal2.getValue();
                    AccountUserUiState accountUserUiState2 = (AccountUserUiState) value2;
                    // Only list is applied and the rest keep their values.
                    if (mutableSignal2.compareAndSet(value2, accountUserUiState2.copy(accountUserUiState2.getUser(), list, accountUserUiState2.isLogoutDialogOpen(), accountUserUiState2.isResetAccountDialogOpen(), accountUserUiState2.getPopupDialog(), accountUserUiState2.getLastNamePopupDialog(), accountUserUiState2.getErrorMessage()))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

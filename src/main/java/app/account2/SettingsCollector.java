package app.account2;

import app.coroutines.Continuation;
import flow.FlowCollector;
import flow.MutableSignal;
import app.model.user.User;

import java.util.List;

import kotlin.Unit;

public final class SettingsCollector implements FlowCollector {
    /**
     * kind selects the branch in emit: 0 expects a User, and any other value expects a List.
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
                MutableSignal mutableSignal = this.viewModel.uiState;
                // Compare-and-set retry loop: if another writer changed uiState in between,
                // re-read it and copy again so neither update is lost.
                while (true) {
                    Object value = mutableSignal.getValue();
                    AccountUserUiState accountUserUiState = (AccountUserUiState) value;
                    // Under Kotlin's copy$default convention, mask 254 (binary 11111110) leaves
                    // only bit 0 clear, so only user is applied.
                    if (mutableSignal.compareAndSet(value, AccountUserUiState.copy$default(accountUserUiState, user, null, false, false, null, null, null, null, 254))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                MutableSignal mutableSignal2 = this.viewModel.uiState;
                while (true) {
                    Object value2 = mutableSignal2.getValue();
                    AccountUserUiState accountUserUiState2 = (AccountUserUiState) value2;
                    // Mask 253 (binary 11111101) leaves only bit 1 clear, so only list is applied
                    // and the rest keep their values.
                    if (mutableSignal2.compareAndSet(value2, AccountUserUiState.copy$default(accountUserUiState2, null, list, false, false, null, null, null, null, 253))) {
                        break;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

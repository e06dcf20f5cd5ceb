package app.account2;

/**
 * Marker interface with no members for UI state types.
 */
public interface UiState {
}

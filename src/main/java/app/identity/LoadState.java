/*
 * Enum of two states, Initialized then Updated; their ordinals 0 and 1 follow that order.
 */
package app.identity;

public enum LoadState {
    Initialized,
    Updated;

    LoadState() {
    }
}

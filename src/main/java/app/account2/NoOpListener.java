package app.account2;

import ui.Listener;

/**
 * Listener whose onDone returns at once with no effect.
 */
public final class NoOpListener implements Listener {
  @Override
  public final void onDone() {
  }
}

/*
 * Effect result that, when the lifecycle stops or the effect is disposed, clears playWhenReady on
 * the given ExoPlayer. This pauses playback and leaves the player itself in place.
 */
package app.ui2;

import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerReleaser implements LifecycleStopOrDisposeEffectResult {
  public final ExoPlayer player;

  public PlayerReleaser(LifecycleStartStopEffectScope scope, ExoPlayer exoPlayer) {
    this.player = exoPlayer;
  }

  @Override
  public final void runStopOrDisposeEffect() {
    this.player.setPlayWhenReady(false);
  }
}

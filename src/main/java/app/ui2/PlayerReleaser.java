package app.ui2;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerReleaser implements a2.j_2 {
  public final ExoPlayer player;

  /**
   * scope is accepted but not kept.
   */
  public PlayerReleaser(a2.k scope, o2.B_2 exoPlayer) {
    this.player = exoPlayer;
  }

  @Override
  public final void a() {
    ((o2.B_2) this.player).U1(false);
  }
}

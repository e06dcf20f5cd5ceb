/*
 * Loads one media item built from uri into the player and replaces its whole current list. invoke
 * gets a fresh job from e and runs h, which returns Unit directly. h builds the item, casts the
 * player to o2.B_2, empties its holders list T, and remaps order q0. It then inserts the new
 * entries, picks a start index and state, sends the list through impl.P.I and updates the playback
 * info.
 */
package app.ui2;

import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerSetupJob extends Sb.i_2 implements Function2 {
  public final ExoPlayer player;
  public final Uri uri;

  public PlayerSetupJob(ExoPlayer exoPlayer, Uri uri, Qb.c_2 continuation) {
    super(2, continuation);
    this.player = exoPlayer;
    this.uri = uri;
  }

  @Override
  public final Qb.c_2 e(Qb.c_2 continuation, Object value) {
    return new PlayerSetupJob(player, uri, continuation);
  }

  // Builds a media item for the uri and replaces the player's playlist with it.
  @Override
  public final Object h(Object obj) {
    Rb.a_2 suspended = Rb.a_2.COROUTINE_SUSPENDED;
    w8.f_2.N(obj);
    int ignored = app.telemetry.C_2.g;
    h2.s_2 clippingBuilder = new h2.s_2();
    I0.M0_2 drmBuilder = new I0.M0_2();
    List keys = Collections.emptyList();
    m9.g0_2 emptyItems = m9.g0_2.w;
    h2.w_2 liveBuilder = new h2.w_2();
    h2.z_2 requestMetadata = h2.z_2.a;
    k2.a_2.i((Uri) drmBuilder.e == null || (UUID) drmBuilder.d != null);
    Uri uri = this.uri;
    // A null uri leaves the item with no local configuration. The h2.v_2 part is built only when
    // drmBuilder.d is set.
    h2.y_2 localConfiguration = uri != null
        ? new h2.y_2(uri, null, (UUID) drmBuilder.d != null ? new h2.v_2(drmBuilder) : null, keys, null, emptyItems, null,
            -9223372036854775807L)
        : null;
    app.telemetry.C_2 mediaItem = new app.telemetry.C_2("", new h2.u_2(clippingBuilder), localConfiguration, new h2.x_2(liveBuilder), app.telemetry.F_2.H, requestMetadata);
    ExoPlayer player = this.player;
    m9.g0_2 mediaItems = m9.K_2.G(mediaItem);
    o2.B_2 impl = (o2.B_2) player;
    impl.d2();
    ArrayList mediaSources = new ArrayList<>();
    for (int i = 0; i < mediaItems.v; i++) {
      app.telemetry.C_2 item = (app.telemetry.C_2) mediaItems.get(i);
      mediaSources.add(impl.V.c(item));
    }
    impl.d2();
    impl.G1(impl.N0);
    impl.C1();
    impl.m0++;
    ArrayList holders = impl.T;
    if (!holders.isEmpty()) {
      // Drop all current entries and their positions in the shuffle order.
      int size = holders.size();
      // Removing from the end means no remaining entry has to shift on each removal.
      for (int i = size - 1; i >= 0; i--) {
        holders.remove(i);
      }
      v2.X_2 shuffleOrder = impl.q0;
      int[] order = shuffleOrder.b;
      // Indices below size point at removed entries and are dropped; the others shift down by
      // size, and negative entries are copied unchanged. With order [2, 0, 3, 1] and size 2,
      // entries 0 and 1 drop and 2, 3 become 0, 1, giving [0, 1].
      int[] remaining = new int[order.length - size];
      int removed = 0;
      for (int i = 0; i < order.length; i++) {
        int value = order[i];
        if (value >= 0 && value < size) {
          removed++;
        } else {
          int target = i - removed;
          if (value >= 0) {
            value -= size;
          }
          remaining[target] = value;
        }
      }
      // The new Random is seeded from the old order's generator a.
      impl.q0 = new v2.X_2(remaining, new Random(shuffleOrder.a.nextLong()));
    }
    ArrayList newHolders = new ArrayList<>();
    for (int i = 0; i < mediaSources.size(); i++) {
      o2.X_2 holder = new o2.X_2((v2.a_2) mediaSources.get(i), impl.U);
      newHolders.add(holder);
      // holders was emptied above, so inserting at i appends the new entries in source order.
      holders.add(i, new o2.A_2(holder.b, holder.a));
    }
    impl.q0 = impl.q0.a(newHolders.size());
    o2.e0_2 timeline = new o2.e0_2(holders, impl.q0);
    boolean empty = timeline.q();
    int windowCount = timeline.d;
    // Throws I8.b_2 only when the timeline is non-empty and its count d is -1 or less.
    if (!empty && -1 >= windowCount) {
      throw new I8.b_2();
    }
    int startIndex = timeline.a(impl.l0);
    o2.Z_2 playbackInfo = impl.M1(impl.N0, timeline, impl.N1(timeline, startIndex, -9223372036854775807L));
    int state = playbackInfo.e;
    // A start index of -1 or a state of 1 keeps the state. Otherwise the state becomes 2 when the
    // timeline is non-empty and the index is below the count, and 4 if not. For example, index 0
    // with count 1 gives 2.
    if (startIndex != -1 && state != 1) {
      if (!timeline.q() && startIndex < windowCount) {
        state = 2;
      } else {
        state = 4;
      }
    }
    o2.Z_2 newPlaybackInfo = playbackInfo.g(state);
    long startPosition = k2.w_2.G(-9223372036854775807L);
    v2.X_2 shuffleOrder = impl.q0;
    impl.P.I.a(17, new o2.F_2(newHolders, shuffleOrder, startIndex, startPosition)).b();
    // The boolean argument is true only when the old and new b.a values differ and the old
    // timeline's q() is false.
    impl.a2(newPlaybackInfo, 0, !impl.N0.b.a.equals(newPlaybackInfo.b.a) && !impl.N0.a.q(), 4, impl.D1(newPlaybackInfo), -1, false);
    ((o2.B_2) player).P1();
    return Unit.INSTANCE;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object scope, Object continuation) {
    return ((PlayerSetupJob) e((Qb.c_2) continuation, scope)).h(Unit.INSTANCE);
  }
}

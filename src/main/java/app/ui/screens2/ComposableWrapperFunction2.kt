/*
 * Wraps one of five composable calls in a Function2 of composer and flags, so that the call can be
 * run again later with the arguments saved now. The constructors store up to five untyped
 * arguments along with the change and default flags. Invoke picks the target by kind, casts each
 * argument back, and forwards the composer, the adjusted change flags and the defaults unchanged.
 */
package app.ui.screens2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsRepository
import app.analytics2.NavigationContext
import app.common.IntCompare
import app.item.ItemType
import app.item.section.ItemTypeSection
import app.model.Opus
import app.performance.screen.IntComparisons
import app.performance2.PerformanceUiState
import app.performance2.ScoreJsBridge
import app.performance.PerformancePiece
import app.player.PlayerOverlay
import app.ui.common.AbstractValueEncoder

// Calls the captured composable again with its captured arguments
class ComposableWrapperFunction2 : Function2<Composer, Int, Unit> {
  /**
   * Selects the branch in invoke: 0 to 3 name specific targets, and every other value, such as 4,
   * falls to the else branch.
   */
  val kind: Int
  val first: Any?
  val second: Any?
  val third: Any?
  val fourth: Any?
  val fifth: Any?
  val changed: Int
  val defaults: Int

  /**
   * Fixes kind 1, so its five arguments map straight onto the player overlay call in the same
   * order.
   */
  constructor(
    modifier: Modifier?,
    second: String?,
    third: Int?,
    fourth: String?,
    fifth: Int?,
    changed: Int,
    defaults: Int,
  ) {
    kind = 1
    first = modifier
    this.second = second
    this.third = third
    this.fourth = fourth
    this.fifth = fifth
    this.changed = changed
    this.defaults = defaults
  }

  /**
   * Callers pass second before first, and invoke decides per kind whether second holds a screen
   * name, a modifier or a piece; fifth may be any function type and is cast again in invoke.
   */
  constructor(
    second: Any?,
    first: Any?,
    third: Any?,
    fourth: Any?,
    fifth: Function<*>?,
    changed: Int,
    defaults: Int,
    kind: Int,
  ) {
    this.kind = kind
    this.second = second
    this.first = first
    this.third = third
    this.fourth = fourth
    this.fifth = fifth
    this.changed = changed
    this.defaults = defaults
  }

  /**
   * Here fifth, a one-argument callback, comes before fourth, a no-argument one, which matches the
   * kind 2 and else branches.
   */
  constructor(
    second: Any?,
    first: Any?,
    third: Any?,
    fifth: ((Any?) -> Unit)?,
    fourth: (() -> Unit)?,
    changed: Int,
    defaults: Int,
    kind: Int,
  ) {
    this.kind = kind
    this.second = second
    this.first = first
    this.third = third
    this.fifth = fifth
    this.fourth = fourth
    this.changed = changed
    this.defaults = defaults
  }

  /**
   * Each branch sets the lowest bit of changed before passing it through updateChangedFlags, so a
   * stored 6 goes in as 7.
   */
  override fun invoke(composer: Composer, force: Int) {
    when(kind) {
      0 -> {
        val screenName = second as String
        AbstractValueEncoder.TrackedScreen(
          screenName,
          first as NavigationContext?,
          third as Map<String, Any?>?,
          fourth as AnalyticsRepository?,
          fifth as ((Any?) -> Unit)?,
          composer,
          updateChangedFlags(changed or 1),
          defaults
        )
      }

      1 -> {
        PlayerOverlay.show(
          first as Modifier?,
          second as String?,
          third as Int?,
          fourth as String?,
          fifth as Int?,
          composer,
          updateChangedFlags(changed or 1),
          defaults
        )
      }

      // Unlike kind 1, kinds 2 and 3 keep the modifier in second and their main model in first.
      2 -> {
        val opus = first as Opus
        val onClick = third as () -> Unit
        val onClickRecommendation = fourth as () -> Unit
        IntCompare.OpusCard(
          second as Modifier?,
          opus,
          onClick,
          fifth as ((Any?) -> Unit)?,
          onClickRecommendation,
          composer,
          updateChangedFlags(changed or 1),
          defaults
        )
      }

      3 -> {
        val type = first as ItemType
        ItemTypeSection.render(
          second as Modifier?,
          type,
          third as (() -> Unit)?,
          fourth as (() -> Unit)?,
          fifth as (() -> Unit)?,
          composer,
          updateChangedFlags(changed or 1),
          defaults
        )
      }

      else -> {
        // Here too first and second are swapped: second holds the piece and first the UI state.
        val performancePiece = second as PerformancePiece
        val state = first as PerformanceUiState
        val onEvent = fifth as (Any?) -> Unit
        IntComparisons.PerformanceScreen(
          performancePiece,
          state,
          third as ScoreJsBridge?,
          onEvent,
          fourth as (() -> Unit)?,
          composer,
          updateChangedFlags(changed or 1),
          defaults
        )
      }
    }
  }
}

/*
 * When invoked with a Composer, replays a text call with the stored value. Kind 0 calls
 * showDuration and any other kind calls showTitle. In both cases the stored changed flags are
 * OR-ed with 1 and passed through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.performance.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.common.AbstractValueEncoder

class PerfSummaryTextLambda(
  val value: String,
  val changed: Int,
  val kind: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, updateFlags: Int) {
    when (kind) {
      0 -> AbstractValueEncoder.showDuration(
        value = value,
        composer = composer,
        changed = updateChangedFlags(changed or 1)
      )

      else -> AbstractValueEncoder.showTitle(
        value = value,
        composer = composer,
        changed = updateChangedFlags(changed or 1)
      )
    }
  }
}

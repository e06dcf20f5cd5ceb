/*
 * The suppression lets this file call Compose's internal updateChangedFlags. When invoked with a
 * Composer, PerfSummaryScreenLambda replays a performance summary call with the arguments it
 * stored. Kind 0 calls showContent and any other kind calls showLoadingContent. Before each call
 * the stored changed flags are OR-ed with 1 and then passed through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.performance.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.data.ComposeContent
import app.ui.common.AbstractValueEncoder

class PerfSummaryScreenLambda(
  val viewModel: AccompanimentKindCompanion,
  val params: PerfSummaryParams,
  val handler: ComposeContent,
  val onNavigate: () -> Unit,
  val onRetry: () -> Unit,
  val changed: Int,
  val kind: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, updateFlags: Int) {
    when (kind) {
      0 -> AbstractValueEncoder.showContent(
        viewModel = viewModel,
        params = params,
        handler = handler,
        onNavigate = onNavigate,
        onRetry = onRetry,
        composer = composer,
        changed = updateChangedFlags(changed or 1)
      )

      else -> AbstractValueEncoder.showLoadingContent(
        viewModel = viewModel,
        params = params,
        handler = handler,
        onNavigate = onNavigate,
        onRetry = onRetry,
        composer = composer,
        changed = updateChangedFlags(changed or 1)
      )
    }
  }
}

/*
 * Implements three fixed four-argument composable bodies chosen by kind and shared through the
 * companion instances. Each reads p3 as the Composer and p4 as the changed mask, builds a dirty
 * mask from whether its arguments changed, and skips to the group end when that mask matches and
 * the composer is skipping.
 */
package app.ui2

import ac.ComposableRouteFunction
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import app.util.ResultUtils

class ComposeContentLambda(private val kind: Int) : ComposableRouteFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (kind) {
            0 -> {
                val scope = p1 as OnboardingStep
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var dirty = changed
                // When the caller has not settled the first argument's bits, the composer is
                // asked: 4 marks the scope as changed, 2 as unchanged.
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(scope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The masked value must be exactly 146, which needs the 2 and 16 bits plus 128
                // from the caller; with changed 0 and both values unchanged, dirty is 18, so the
                // body still runs.
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the two arguments' bits, masked by 0x7e, are passed on to itemContent.
                    ResultUtils.itemContent(
                        scope,
                        index,
                        composer,
                        dirty and 0x7e
                    )
                }
            }

            1 -> {
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // This kind draws nothing, so it either skips or simply returns.
                if ((changed and 0x281) == 128 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0x70) == 0) {
                    changed or (if (composer.changed(index)) 32 else 16)
                } else {
                    changed
                }
                // Only the index is checked here; the match needs the 16 unchanged bit plus 128
                // from the caller, so 144.
                if ((dirty and 0x2d1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text(
                        index.toString(),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val itemContent = ComposeContentLambda(0)

        @JvmField
        val emptyContent = ComposeContentLambda(1)

        @JvmField
        val numberLabel = ComposeContentLambda(2)
    }
}

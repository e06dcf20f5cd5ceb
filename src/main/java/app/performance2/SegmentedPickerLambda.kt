/*
 * Adapts a single-argument composable lambda into a slot that receives a scope, a value, a
 * composer and change flags, passing on only the value.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class SegmentedPickerLambda(
    val content: ComposableLambda,
    val changedFlags: Int,
) : (Any, Any?, Composer, Int) -> Unit {
    override fun invoke(
        scope: Any,
        value: Any?,
        composer: Composer,
        changed: Int,
    ) {
        var flags = changed
        // When the caller gave no change information for value, it is compared here: 32 marks it
        // changed, 16 unchanged.
        if (changed and 0x70 == 0) {
            flags = flags or if (composer.changed(value)) 32 else 16
        }
        if (!(flags and 0x2d1 == 144 && composer.skipping)) {
            // The value's bits move down three places into the first parameter slot; for example,
            // flags 32 give 4.
            val updatedFlags = flags shr 3 and 0x0e or (changedFlags shr 9 and 0x08)
            content.invoke(value, composer, updatedFlags)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

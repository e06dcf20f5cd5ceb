/*
 * Acts as a no-argument callback that launches a coroutine in the given scope to build a share
 * chooser and start it from the context.
 */
package app.home

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnEmptyListPrimaryAction(
    private val scope: CoroutineScope,
    private val helper: TeacherShareLinkHelper,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val intent = helper.createShareChooser()
            // A null intent, returned when no current user loads, starts nothing.
            intent?.let { context.startActivity(it) }
        }
    }
}

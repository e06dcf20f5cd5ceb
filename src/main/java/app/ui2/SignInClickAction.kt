/*
 * On invoke, runs the click callback and then launches the captured launcher: kind 0 with the
 * strings "email" and "public_profile", any other kind with the integer 1.
 */
package app.ui2

import androidx.activity.result.ActivityResultLauncher

class SignInClickAction(
    private val onClick: () -> Unit,
    private val launcher: ActivityResultLauncher<*>,
    private val kind: Int,
) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                onClick()
                (launcher as ActivityResultLauncher<Collection<String>>).launch(
                    listOf("email", "public_profile")
                )
            }
            else -> {
                onClick()
                (launcher as ActivityResultLauncher<Int>).launch(1)
            }
        }
        return Unit
    }
}

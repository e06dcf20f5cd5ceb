/*
 * Wraps an optional click callback as a plain function; kind decides how a missing callback is
 * handled.
 */
package app.ui2

/**
 * 回调操作
 * 种类 0、1、18、19 允许回调为空，其余种类要求回调存在
 */
class CallbackAction(
    val onClick: (() -> Unit)?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 18, 19 -> onClick?.invoke()
            else -> onClick!!.invoke()
        }
    }
}

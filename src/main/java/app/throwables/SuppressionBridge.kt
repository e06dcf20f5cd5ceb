/*
 * Adds a suppressed exception through reflection, and does nothing when the method is missing.
 */
package app.throwables

open class SuppressionBridge() {

    constructor(variant: Int) : this()

    open fun addSuppressed(cause: Throwable, exception: Throwable){
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

}

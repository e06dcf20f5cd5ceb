/*
 * Looks up Throwable.addSuppressed(Throwable) once by reflection, when the object is first used.
 * The field is null when Throwable has no public method of that name taking a single Throwable.
 */
package app.throwables

import java.lang.reflect.Method

object ThrowableMethods {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods

        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed"
                && method.parameterTypes.singleOrNull() == Throwable::class.java
        }

        // looked up, but the result is not kept
        methods.firstOrNull { method -> method.name == "getSuppressed" }
    }

}

/*
 * One-argument function that returns null for any input; the three shared instances differ only in
 * caseIndex, which invoke does not consult.
 */
package app.ui2

import kotlin.jvm.internal.Lambda

 class NullLambda(
    arity: Int,
    val caseIndex: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override operator fun invoke(input: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val FIRST = NullLambda(1, 0)

        @JvmField
        val SECOND = NullLambda(1, 1)

        @JvmField
        val THIRD = NullLambda(1, 2)
    }
}

/*
 * Koin factory that ignores its scope and parameters and returns the held context, cast to
 * Application when kind is 0 and unchanged otherwise.
 */
package app.inject

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

class ContextProvider(val context: Context, val kind: Int) : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return when (kind) {
            0 -> context as Application
            else -> context
        }
    }
}

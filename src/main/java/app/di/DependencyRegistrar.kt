@file:Suppress("UNCHECKED_CAST")

package app.di

import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig

/**
 * Koin module bodies, definition options and HTTP/JSON client configuration blocks;
 * [which] selects the block that [invoke] runs on its receiver.
 */
class DependencyRegistrar(@JvmField val which: Int) : (Any) -> Unit {

    /**
     * Runs the block that which selects on arg. Each branch casts arg to the receiver it expects,
     * so pairing a selector with the wrong receiver, such as a Module with 0, throws
     * ClassCastException.
     */
    override fun invoke(arg: Any) {
        when (which) {
            22 -> {
                val config = arg as LoggingConfig
                config.logger = Logger.DEFAULT
                // LogLevel.INFO writes only the method, URL and status of each request and response
                // through Logger.DEFAULT.
                config.level = LogLevel.INFO
            }
            // Its other kinds stand in DependencyRegistrarPending.kt, out of the build (README says why).
            else -> throw IllegalArgumentException("DependencyRegistrar kind $which is not built")
        }
    }
}

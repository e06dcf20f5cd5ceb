package app.network2

import java.io.File
import org.koin.core.module.Module

internal fun initAppNetworkModuleFunction(module: Module) {
    module.includes(networkModule)
}

/**
 * Returns false for directories and for paths that do not exist.
 */
internal fun isFileFunction(file: File): Boolean = file.isFile

/** The file filter of the cache size (kind 1): [isFileFunction] as a function value. */
class DispatchFunction(private val kind: Int) : (File) -> Boolean {
    override fun invoke(file: File): Boolean = isFileFunction(file)
}

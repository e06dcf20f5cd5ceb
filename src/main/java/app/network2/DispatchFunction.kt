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

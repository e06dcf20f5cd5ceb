/*
 * Groups the settings that one identity instance is built from.
 */
package app.identity

import app.customtabs.CommonUtils
import java.io.File

/**
 * The primary constructor is private, so outside code must use the secondary one.
 */
data class IdentityConfiguration private constructor(
    val instanceName: String,
    val apiKey: String?,
    val experimentApiKey: String?,
    val identityStorageProvider: CommonUtils,
    val storageDirectory: File?,
    val logger: LogSink?
) {
    /**
     * Sets apiKey to a fixed placeholder string and leaves experimentApiKey null.
     */
    constructor(
        instanceName: String,
        identityStorageProvider: CommonUtils,
        storageDirectory: File?,
        logger: LogSink?
    ) : this(instanceName, "YOUR_API_KEY", null, identityStorageProvider, storageDirectory, logger)
}

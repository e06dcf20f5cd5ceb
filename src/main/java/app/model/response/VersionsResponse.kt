/*
 * Carries the latest and minimum Android version strings from the network under snake_case keys.
 * It is serialized by VersionsResponseSerializer, with equality and hashing over both strings.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = VersionsResponseSerializer::class)
class VersionsResponse(@SerialName("latest_android_version") val latestAndroidVersion: String,
                       @SerialName("minimum_android_version") val minimumAndroidVersion: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is VersionsResponse) return false

        // Versions compare as plain strings, with no parsing of their parts.
        if (latestAndroidVersion != other.latestAndroidVersion) return false
        if (minimumAndroidVersion != other.minimumAndroidVersion) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are non-null, so their hashes combine directly with the factor 31 in
        // declaration order.
        var result = latestAndroidVersion.hashCode()
        result = 31 * result + minimumAndroidVersion.hashCode()
        return result
    }

    override fun toString(): String {
        return "VersionsResponse(latestAndroidVersion=$latestAndroidVersion, minimumAndroidVersion=$minimumAndroidVersion)"
    }
}

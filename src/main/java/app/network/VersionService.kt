package app.network

import app.model.response.VersionsResponse

/** The latest and the oldest supported app versions. */
interface VersionService {
    suspend fun getVersions(idToken: String): VersionsResponse
}

package app.repository

import app.model.response.VersionsResponse

/** The app versions the server supports, for the update check. */
interface VersionRepository {
    suspend fun getVersions(idToken: String): VersionsResponse
}

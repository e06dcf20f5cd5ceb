package app.data

import app.network.VersionService
import app.repository.VersionRepository

/**
 * Asks the server for the app versions it supports.
 */
class VersionRepositoryImpl(
    private val versionService: VersionService,
) : VersionRepository {
    override suspend fun getVersions(idToken: String) = versionService.getVersions(idToken)
}

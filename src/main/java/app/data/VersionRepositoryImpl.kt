package app.data

import app.network.VersionService
import app.repository.VersionRepository

/**
 * Declares no overrides, so all behaviour comes from VersionRepository.
 */
class VersionRepositoryImpl(
    private val versionService: VersionService,
) : VersionRepository {

}

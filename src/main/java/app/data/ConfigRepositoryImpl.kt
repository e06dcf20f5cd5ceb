package app.data

import app.config.ConfigRepository
import app.config.model.ConfigSnapshot

/** The snapshot of the stored user; none before anyone signs in. */
class ConfigRepositoryImpl(private val userRepository: repository.UserRepository) : ConfigRepository {
    override suspend fun loadSnapshot(): ConfigSnapshot? = userRepository.loadCurrentUser()?.let(::ConfigSnapshot)
}

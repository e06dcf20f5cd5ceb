package app.config

import app.config.model.ConfigSnapshot

/** The account's state as the paywall decides from it. */
interface ConfigRepository {
    suspend fun loadSnapshot(): ConfigSnapshot?
}

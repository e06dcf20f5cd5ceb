package app.coroutines

import app.model.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.UserRepository

/** The user stored on the device when the app starts, read off the main thread. */
suspend fun awaitFirst(repository: UserRepository): User? =
    withContext(Dispatchers.IO) { repository.loadCurrentUser() }

/*
 * Takes the owner's user repository and returns whatever awaitFirst yields for it.
 */
package app.onboarding3

import app.coroutines.awaitFirst
import repository.UserRepository

class StartDestinationJob(val owner: LoaderJobOwner)
{
    suspend fun run(): Any?
    {
        val repository: UserRepository = owner.userRepository
        return awaitFirst(repository)
    }


}

/*
 * Reloads the filter sections off the caller's thread and publishes them into a Compose state
 * holder. refresh runs a new FilterOptionsLoader on the injected dispatcher, then assigns the
 * result to state once execution is back on the caller's context.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.StaticDataRepository
import app.data.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import search.FiltersSectionModel

class FilterOptionsRefresher(
    private val dispatcher: CoroutineDispatcher,
    private val source: UserRepository,
    private val repository: StaticDataRepository,
    private val context: Context,
    private val state: MutableState<List<FiltersSectionModel>>
) {
    suspend fun refresh() {
        // state is written only after load returns. If load throws, the exception propagates and
        // state keeps its previous sections.
        state.value = withContext(dispatcher) {
            FilterOptionsLoader(source, repository, context).load()
        }
    }
}

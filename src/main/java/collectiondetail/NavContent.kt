/*
 * Loads a collection's cards on the IO dispatcher, keyed by the collection id and a retry counter.
 * It draws the title and the Opus entries of every widget in a scrolling column, with an error
 * text and a retry button after a load fails.
 */
package collectiondetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Opus
import app.model.request.CollectionRequest
import app.navigation.WidgetsNavigation
import app.repository.CollectionRepository
import app.result.CollectionCards
import com.velratix.metronaut.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import repository.UserRepository

/**
 * A collection's page, the source form of the detail that CollectionDetailRoute draws: the
 * collection's title and its pieces for the user's instrument and level.
 */
@Composable
fun NavContent(
    navigation: WidgetsNavigation,
    collectionId: Int,
    repository: CollectionRepository = koinInject(),
    userRepository: UserRepository = koinInject(),
) {
    // Both states are remembered per collectionId, so opening another collection resets the error
    // flag and the attempt count.
    var failed by remember(collectionId) { mutableStateOf(false) }
    var attempt by remember(collectionId) { mutableStateOf(0) }
    // produceState reruns this block whenever collectionId or attempt changes, so bumping attempt
    // reloads. The previous cards stay on screen until the new load finishes.
    val cards by produceState<CollectionCards?>(null, collectionId, attempt) {
        // Cleared at each start, so a retry hides the old error while it loads.
        failed = false
        value = withContext(Dispatchers.IO) {
            val user = userRepository.loadCurrentUser()
            // A missing user or preference falls back to instrument 0 and level 0, with a null
            // country code and token.
            val request = CollectionRequest(
                collectionId, user?.preferences?.instrumentId ?: 0, user?.preferences?.level?.value ?: 0, user?.countryCode, user?.token,
            )
            // A failure is caught rather than thrown, so onFailure sets the flag and getOrNull
            // turns cards back to null.
            runCatching { repository.loadCollectionCards(request) }
        }.onFailure { failed = true }.getOrNull()
    }
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        if (failed) {
            Text(stringResource(R.string.error_generic))
            TextButton(onClick = { attempt++ }) { Text(stringResource(R.string.error_retry)) }
        }
        cards?.title?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
        // Only Opus entities are listed; null cards, or widgets with null entities, add nothing.
        cards?.widgets.orEmpty().flatMap { it.entities.orEmpty() }.filterIsInstance<Opus>().forEach { Text(it.title) }
    }
}

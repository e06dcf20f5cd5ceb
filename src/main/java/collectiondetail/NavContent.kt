package collectiondetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Opus
import app.model.request.CollectionRequest
import app.navigation.WidgetsNavigation
import app.repository.CollectionRepository
import app.result.CollectionCards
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
    val cards by produceState<CollectionCards?>(null, collectionId) {
        value = withContext(Dispatchers.IO) {
            val user = userRepository.loadCurrentUser()
            val request = CollectionRequest(
                collectionId, user?.preferences?.instrumentId ?: 0, user?.preferences?.level?.value ?: 0, user?.countryCode, user?.token,
            )
            runCatching { repository.loadCollectionCards(request) }.getOrNull()
        }
    }
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        cards?.title?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
        cards?.widgets.orEmpty().flatMap { it.entities.orEmpty() }.filterIsInstance<Opus>().forEach { Text(it.title) }
    }
}

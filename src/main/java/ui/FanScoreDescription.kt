package ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.res.stringResource
import app.repository.VersionRepository
import com.velratix.metronaut.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.UserRepository

/**
 * The app versions the server supports, in the plainest source form of the first commit's
 * compiled-form screen (ScreenContentLambda kind 7): the latest and the oldest; nothing while they
 * are asked for or when the server cannot be reached.
 */
@Composable
fun FanScoreDescription(versionRepository: VersionRepository, userRepository: UserRepository) {
    val versions by produceState<app.model.response.VersionsResponse?>(null) {
        value = withContext(Dispatchers.IO) {
            runCatching { versionRepository.getVersions(userRepository.loadCurrentUser()?.token.orEmpty()) }.getOrNull()
        }
    }
    versions?.let { Text(stringResource(R.string.supported_versions, it.latestAndroidVersion, it.minimumAndroidVersion)) }
}

package app.performance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.data.RemoteListLoader
import app.home2.WidgetRows
import app.model.Opus
import com.velratix.metronaut.R
import org.koin.compose.koinInject
import repository.UserRepository

/**
 * The performance summary in its plainest source form (the first commit's is compiled-form): the
 * texts that PerfSummaryText shows, the piece's title and the time played, then the piece's
 * recommendations, a row of which opens that piece.
 */
@Composable
fun PerfSummaryContent(
    params: PerfSummaryParams,
    title: String,
    onNavigateToHome: () -> Unit,
    onPieceSelected: (Opus) -> Unit,
    userRepository: UserRepository = koinInject(),
    service: RemoteListLoader = koinInject(),
) {
    Column {
        Text(title)
        Text(stringResource(R.string.perf_summary_duration, params.duration / 60, params.duration % 60))
        TextButton(onNavigateToHome) { Text(stringResource(R.string.perf_summary_home)) }
        WidgetRows(userRepository, onEntityClick = { if (it is Opus) onPieceSelected(it) }) { request ->
            runCatching { fetchPerformanceList(request, params.performancePiece.pieceId, service).widgets }
        }
    }
}

// ScreenContentWrapper's kind 0, moved out of it until what it calls compiles (README says which): the
// widgets screen with transport controls, a play session and the hands (IntCompare.WidgetsContent over
// WidgetsScreenState). It goes back into ScreenContentWrapper once they compile.

import app.content.IntCompare
import app.state.WidgetsScreenState
import com.velratix.metronaut.domain.repository.WidgetsScreenHandlerInterface

            0 -> IntCompare.WidgetsContent(
                modifier = modifier,
                transportControlsState = flagA,
                uiState = payload as WidgetsScreenState?,
                viewModel = extra as WidgetsScreenViewModel,
                handler = callbackA as WidgetsScreenHandlerInterface,
                playSessionIsActive = flagB,
                accompaniment = callbackB as AccompanimentCompanion?
            )


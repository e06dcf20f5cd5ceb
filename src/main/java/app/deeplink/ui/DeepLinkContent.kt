/*
 * Renders the deep link overlay from its DeepLinkState. A centred column shows a spinner while the
 * link loads, then the result's message with a continue button that calls handleClose. Each
 * message comes from a string resource chosen by the result's type.
 */
package app.deeplink.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deeplink.DeepLinkResult
import app.deeplink.DeeplinkIntroStudent
import app.deeplink.DeeplinkPremium
import app.deeplink.DeeplinkSpecialOffer
import app.deeplink.ErrorNoConnection
import app.deeplink3.DeepLinkState
import app.deeplink3.ErrorState
import app.deeplink3.SuccessState
import com.velratix.metronaut.R

/** The screen a deep link shows over home: a spinner while it loads, then its message. */
@Composable
fun DeepLinkContent(handleState: DeepLinkState, handleClose: () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Success and error both carry a DeepLinkResult, under type and data, so one message
            // lookup serves both.
            when (handleState) {
                DeepLinkState.Loading -> CircularProgressIndicator()
                is SuccessState -> Text(message(handleState.type))
                is ErrorState -> Text(message(handleState.data))
            }
            // The button appears only once loading ends, so the continue button cannot be pressed
            // while the link is being handled.
            if (handleState != DeepLinkState.Loading) {
                Button(onClick = handleClose) { Text(stringResource(R.string.deeplink_continue)) }
            }
        }
    }
}

/**
 * Results without their own text, DeeplinkEmptyState among them, fall through to the empty-state
 * message. The intro student text takes the expiration date as its format argument.
 */
@Composable
private fun message(result: DeepLinkResult): String = when (result) {
    is DeeplinkPremium -> stringResource(R.string.deeplink_premium)
    is DeeplinkSpecialOffer -> stringResource(R.string.deeplink_special_offer)
    is DeeplinkIntroStudent -> stringResource(R.string.deeplink_intro_student, result.expirationDate)
    is ErrorNoConnection -> stringResource(R.string.deeplink_no_connection)
    else -> stringResource(R.string.deeplink_empty_state)
}

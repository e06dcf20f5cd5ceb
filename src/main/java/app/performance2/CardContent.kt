/*
 * Shows the performance card body by passing the padding and event callback to OnboardingCards
 * with a bare Modifier.
 */
package app.performance2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.screens.OnboardingCards

@Composable
fun ColumnScope.CardContent(
    contentPadding: Dp,
    sendEvent: (PerformanceEvent) -> Unit
) {
    OnboardingCards(modifier = Modifier, contentPadding = contentPadding, sendEvent = sendEvent)
}

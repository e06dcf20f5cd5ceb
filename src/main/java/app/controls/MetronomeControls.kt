package app.controls

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object MetronomeControls {
    /**
     * A stepper in its plainest source form: the title, a minus, the value and a plus. Once the value
     * has moved from its start (hasInterval), the side it went to shows selected (selectedLeft: the minus).
     */
    @Composable
    fun ValueStepper(
        modifier: Modifier,
        title: String,
        value: String,
        selectedLeft: Boolean,
        hasInterval: Boolean,
        onMinusClick: () -> Unit,
        onPlusClick: () -> Unit,
    ) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            Text(title)
            StepButton("-", hasInterval && selectedLeft, onMinusClick)
            Text(value)
            StepButton("+", hasInterval && !selectedLeft, onPlusClick)
        }
    }

    @Composable
    private fun StepButton(label: String, selected: Boolean, onClick: () -> Unit) {
        if (selected) Button(onClick) { Text(label) } else TextButton(onClick) { Text(label) }
    }
}

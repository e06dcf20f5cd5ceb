package app.home2

import androidx.compose.ui.unit.dp

/** The space before each item of the home navigation. */
val paddingExtra = 4.dp

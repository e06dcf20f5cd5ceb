/*
 * Carries the hand selection the user picked for performance settings.
 */
package app.performance

import app.notation.HandSelection

data class OnHandChange(val hand: HandSelection)

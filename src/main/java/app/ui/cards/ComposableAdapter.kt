/*
 * Holds the arguments of one of three composable calls in fields and replays that call when it is
 * invoked with a composer. Kind 0 draws a student card, kind 1 draws a user status button and any
 * other kind draws a hand selector. The secondary constructor always sets kind to 2, so its
 * instances always take the hand selector branch.
 */
package app.ui.cards

import W.r_2
import app.model.Student
import app.onboarding2.UserStatusUiInfo
import app.notation.HandSelection
import app.ui.util.UiHelpers
import utils.AppUtils
import app.ui.util3.AppUtilities

/** Re-invokes a composable with its captured arguments on recomposition, selected by [kind]. */
class ComposableAdapter(
    @JvmField val content: Any?,
    @JvmField val callback: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val visible: Boolean,
    @JvmField val changedBits: Int,
    @JvmField val kind: Int,
) : Function2<r_2, Int, Unit> {
    /**
     * Takes enabled and visible first, then content and callback, and stores them in the primary
     * constructor's order.
     */
    constructor(
        enabled: Boolean,
        visible: Boolean,
        content: HandSelection,
        callback: (Any?) -> Unit,
        changedBits: Int,
    ) : this(content, callback, enabled, visible, changedBits, 2)

    override fun invoke(
        composer: r_2,
        changed: Int,
    ) {
        when (kind) {
        0 -> {
            val student: Student = callback as Student
            // Every branch builds its changed value from the stored changedBits with bit 0 set
            // before passing it through W.e_2.Z. For example, changedBits 6 becomes 7 and 7 stays
            // 7.
            val updatedChanged: Int = W.e_2.Z(changedBits or 0x01)
            UiHelpers.studentCard(content as i0.r_2?, student, enabled, visible, composer, updatedChanged)
        }
        1 -> {
            val status: UserStatusUiInfo = content as UserStatusUiInfo
            val onUserStatusSelected: (Any?) -> Unit = callback as (Any?) -> Unit
            val updatedChanged: Int = W.e_2.Z(changedBits or 0x01)
            AppUtilities.userStatusButton(status, onUserStatusSelected, enabled, visible, composer, updatedChanged)
        }
        else -> {
            val onEvent: (Any?) -> Unit = callback as (Any?) -> Unit
            val updatedChanged: Int = W.e_2.Z(changedBits or 0x01)
            AppUtils.handSelector(enabled, visible, content as HandSelection?, onEvent, composer, updatedChanged)
        }
    }
    }
}

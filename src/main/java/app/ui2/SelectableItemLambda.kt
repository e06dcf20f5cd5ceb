/*
 * Composes one selectable entry of the lazy row. It looks up the item by index, builds one
 * transition from whether the item equals selectedValue and one from selectedIndex, and makes the
 * entry clickable through ItemClickLambda. It then emits a box holding a background drawn by
 * ContentSlotLambda(0, modifier) and a nested column with the caller's content. The interaction
 * source and the transition spec sit in composer slots and are made only when a slot holds
 * W.n_2.a.
 */
package app.ui2

import app.animation.TransitionSpecLambda
import kotlin.jvm.internal.Lambda

class SelectableItemLambda(
    private val items: List<Any>,
    private val selectedValue: Any?,
    private val selectedIndex: Int,
    private val modifier: i0.r_2,
    private val onItemSelected: (Any) -> Unit,
    private val content: e0.a_2,
    private val changedFlags: Int
) : Lambda<Unit>(4), (D.c_2, Int, W.r_2, Int) -> Unit {
    @Override
    override fun invoke(itemScope: D.c_2, index: Int, composer: W.r_2, changed: Int) {
        var flags = changed
        // When bits 1 and 2 of changed are both 0, they are filled here: 4 if
        // composer.g(itemScope) is true, else 2.
        if ((changed and 6) == 0) {
            flags = (if (composer.g(itemScope)) 4 else 2) or changed
        }
        // Bits 4 and 5 are filled the same way from index; with changed 0 and both checks false,
        // flags is 2 and dirty is 18.
        val dirty = if ((changed and 0x30) == 0) flags or (if (composer.e(index)) 32 else 16) else flags
        // 0x93 keeps bits 0, 1, 4 and 7, and 146 needs bits 1, 4 and 7 set with bit 0 clear; dirty
        // 18 masks to 18, so that entry is built.
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.P()
        } else {
            // An index outside items throws IndexOutOfBoundsException.
            val item = this.items.get(index)
            composer.V(1721913967)
            // This uses equals, so distinct items that compare equal all show as selected.
            val selectedTransition = x.E0.d(selectedValue == item, "selected state", composer, 48)
            val indexTransition = x.E0.d(selectedIndex, "selected index", composer, 48)
            val itemModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.a_2.g(modifier))
            composer.V(332653428)
            var interactionSource = composer.K()
            val empty = W.n_2.a
            if (interactionSource == empty) {
                interactionSource = B.m_2()
                composer.f0(interactionSource)
            }
            composer.r(false)
            val clickableModifier = androidx.compose.foundation.c_2.b(
                itemModifier,
                interactionSource as B.m_2,
                null,
                false,
                null,
                ItemClickLambda(1, item, onItemSelected),
                28
            )

            // Box node: animated background behind the item's column
            val boxPolicy = C.q.e(i0.b_2.w, false)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxModifier = i0.a_2.d(composer, clickableModifier)
            val constructor = H0.k.b
            val hasApplier = composer.a is W.f_2
            // If composer.a is not a W.f_2, W.e_2.G() runs and a NullPointerException is thrown
            // before the node is emitted; the column below repeats this check.
            if (!hasApplier) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = H0.k.g
            W.e_2.T(composer, boxPolicy, setMeasurePolicy)
            val setLocals = H0.k.f
            W.e_2.T(composer, boxLocals, setLocals)
            val setKeyHash = H0.k.j
            if (composer.O || composer.K() != boxKeyHash) {
                n.C_2.m(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            val setModifier = H0.k.d
            W.e_2.T(composer, boxModifier, setModifier)
            composer.V(-1041286263)
            val indexChanged = composer.g(indexTransition)
            var transitionSpec = composer.K()
            // The spec is rebuilt when composer.g(indexTransition) is true or the slot holds
            // W.n_2.a, so it tracks the selected index.
            if (indexChanged || transitionSpec == empty) {
                transitionSpec = TransitionSpecLambda(1, indexTransition)
                composer.f0(transitionSpec)
            }
            composer.r(false)
            // ContentSlotLambda(0, modifier) takes its index 0 branch, so the background comes
            // from a CanvasRoundRectDrawer.
            o0.h_2.a(
                selectedTransition,
                null,
                transitionSpec as Function1<Any?, Any?>,
                null,
                null,
                e0.f_2.b(-989469896, ContentSlotLambda(0, modifier), composer),
                composer,
                196608,
                13
            )

            // Column node holding the caller's item content
            val columnModifier = androidx.compose.foundation.layout.a_2.i(i0.o_2.d, 8f)
            val columnPolicy = C.q0_2.b(C.j_2.a, i0.b_2.N, composer, 0)
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val columnNodeModifier = i0.a_2.d(composer, columnModifier)
            if (!hasApplier) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(constructor)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, columnPolicy, setMeasurePolicy)
            W.e_2.T(composer, columnLocals, setLocals)
            if (composer.O || composer.K() != columnKeyHash) {
                n.C_2.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            W.e_2.T(composer, columnNodeModifier, setModifier)
            // The passed flags keep bits 1 to 3 of dirty and take bit 6 from bit 9 of
            // changedFlags: dirty 18 gives 2, and changedFlags 512 adds 64, so the result is 66.
            content.invoke(itemScope, item, composer, (dirty and 0xe) or ((8 and (changedFlags shr 6)) shl 3))
            // The two composer.r(true) calls match the two composer.Z() calls in reverse order
            // (column, then box), and the final composer.r(false) matches composer.V(1721913967).
            composer.r(true)
            composer.r(true)
            composer.r(false)
        }
    }
}

/*
 * Composes a card inside a box that fills its space. In compact mode it draws a full-size image;
 * otherwise it draws a row split between a text area, holding the title and action button, and an
 * image column. invoke receives composer and changed as untyped values and casts them. Each
 * container then goes through the same composer sequence: policy, locals and materialized modifier
 * are computed, composer.m or composer.i0 is called depending on composer.O, and the setters from
 * k are applied. Containers open inside their parent and are closed in reverse order at the end.
 */
package app.ui.cards

import C.q
import C.q0_2
import C.u0_2
import C.u_2
import H0.k
import R.T2_2
import R.c3_2
import R.d3_2
import W.f_2
import W.r_2
import ac.n_2
import components.SharedComponents
import handlers.CardClickAction
import app.model.Card
import n.C_2
import theme.TextStyles

/**
 * Card content: an optional full-size image in compact mode, otherwise a row with
 * the title and action button on the left and the image on the right.
 */
class ItemCardContent(
    @JvmField val compact: Boolean,
    @JvmField val item: Card,
    @JvmField val textStyles: TextStyles,
    onClick: CardClickAction,
) : n_2 {
    /**
     * The action is stored as a Function0 and handed unchanged to the action button. It can
     * therefore fire only from that button, which is drawn only when compact is false.
     */
    @JvmField val onClick: Function0<*> = onClick

    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as r_2
        // changed must be a Number. A null or other value throws at this cast, just as a composer
        // that is not r_2 throws above.
        val changed = (changedArg as Number).toInt()
        // This check uses mask 0x51 and expects 16. For example, changed 16 gives 16 and may skip
        // the body, while changed 17 gives 17 and always draws.
        if ((changed and 0x51) == 16 && composer.A()) {
            composer.P()
        } else {
            val modifier = i0.o_2.d
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val topStart = i0.b_2.d

            // Outer box
            val boxPolicy = q.e(topStart, false)
            val boxHash = composer.P
            val boxLocals = composer.n()
            val boxModifier = i0.a_2.d(composer, fillMaxSize)
            val nodeConstructor = k.b
            // The applier type is read once and tested before each container. If it is not f_2,
            // W.e_2.G() runs and a NullPointerException is thrown.
            val hasApplier = composer.a is f_2
            if (!hasApplier) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = k.g
            W.e_2.T(composer, boxPolicy, setMeasurePolicy)
            val setLocals = k.f
            W.e_2.T(composer, boxLocals, setLocals)
            val setHash = k.j
            // The hash setter runs only when composer.O is true or composer.K() differs from the
            // hash captured before this container was opened.
            if (composer.O || composer.K() != boxHash) {
                C_2.m(boxHash, composer, boxHash, setHash)
            }
            val setModifier = k.d
            W.e_2.T(composer, boxModifier, setModifier)

            // Each composer.V key here is matched by the next composer.r(false) after its
            // conditional content. Here that call comes after the compact image.
            composer.V(-243150751)
            if (compact) {
                val image = item.image
                // In compact mode the image fills the outer box, and the row composed after it
                // shares the same box. A null item.image passes null as the first argument.
                SharedComponents.remoteImage(
                    image?.backgroundColor, fillMaxSize, qe.e_2.r0(2131231165, composer), null,
                    F0.l.b, composer, 4528, 6, 15344,
                )
            }
            composer.r(false)

            // Row holding the text area and the image column
            val rowPolicy = q0_2.b(C.j_2.a, i0.b_2.N, composer, 0)
            val rowHash = composer.P
            val rowLocals = composer.n()
            val rowModifier = i0.a_2.d(composer, fillMaxSize)
            if (!hasApplier) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, rowPolicy, setMeasurePolicy)
            W.e_2.T(composer, rowLocals, setLocals)
            if (composer.O || composer.K() != rowHash) {
                C_2.m(rowHash, composer, rowHash, setHash)
            }
            W.e_2.T(composer, rowModifier, setModifier)
            val rowScope = u0_2.a
            val fillMaxHeight = androidx.compose.foundation.layout.c_2.b
            val padding = 16f

            // Text area taking 60% of the row
            val textAreaModifier = rowScope.a(androidx.compose.foundation.layout.a_2.i(fillMaxHeight, padding), 0.6f, true)
            val textAreaPolicy = q.e(topStart, false)
            val textAreaHash = composer.P
            val textAreaLocals = composer.n()
            val textAreaMaterialized = i0.a_2.d(composer, textAreaModifier)
            if (!hasApplier) {
                W.e_2.G()
                throw NullPointerException()
            }
            composer.Z()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.i0()
            }
            W.e_2.T(composer, textAreaPolicy, setMeasurePolicy)
            W.e_2.T(composer, textAreaLocals, setLocals)
            if (composer.O || composer.K() != textAreaHash) {
                C_2.m(textAreaHash, composer, textAreaHash, setHash)
            }
            W.e_2.T(composer, textAreaMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            composer.V(-409713940)
            if (!compact) {
                val title = item.title
                val styles = textStyles
                T2_2.b(
                    title, null, styles.title, 0L, null, V0.k.A, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composer.l(d3_2.a) as c3_2).j, composer, 196608, 0, 65498,
                )
                val buttonModifier = boxScope.a(modifier, i0.b_2.B)
                // A missing button or a missing button title yields an empty string, so the button
                // is still drawn, just with no text.
                val buttonTitle = item.button?.title ?: ""
                SharedComponents.actionButton(
                    buttonModifier, buttonTitle, styles.subtitle, 0L, styles.accent, null, null, null, false, false,
                    onClick, composer, 0, 0, 1000,
                )
            }
            composer.r(false)
            // This call closes the text area container. The later r(true) calls close the image
            // column, the row and the outer box, in the reverse of their opening order.
            composer.r(true)

            // Image column taking the remaining 40%
            composer.V(-1541032326)
            if (!compact) {
                val columnModifier = rowScope.a(fillMaxSize, 0.4f, true)
                val columnPolicy = u_2.a(C.j_2.e, i0.b_2.Q, composer, 6)
                val columnHash = composer.P
                val columnLocals = composer.n()
                val columnMaterialized = i0.a_2.d(composer, columnModifier)
                if (!hasApplier) {
                    W.e_2.G()
                    throw NullPointerException()
                }
                composer.Z()
                if (composer.O) {
                    composer.m(nodeConstructor)
                } else {
                    composer.i0()
                }
                W.e_2.T(composer, columnPolicy, setMeasurePolicy)
                W.e_2.T(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnHash) {
                    C_2.m(columnHash, composer, columnHash, setHash)
                }
                W.e_2.T(composer, columnMaterialized, setModifier)
                // Only the third of the four padding values is set, using the same 16 as the text
                // area.
                val imageModifier = androidx.compose.foundation.layout.a_2.l(fillMaxSize, 0f, 0f, padding, 0f, 11)
                val image = item.image
                SharedComponents.remoteImage(
                    image?.backgroundColor, imageModifier, qe.e_2.r0(2131231165, composer), null,
                    F0.l.a, composer, 4528, 6, 15344,
                )
                // This call sits inside the if, so the column is closed only when it was opened.
                composer.r(true)
            }
            composer.r(false)
            composer.r(true)
            composer.r(true)
        }
        return Unit
    }
}

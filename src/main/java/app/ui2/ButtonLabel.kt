/*
 * Shows a button label loaded from labelRes, using emphasis weight and the bodyLarge style of the
 * current type scale. Kind 0 adds a TextAlignment built from 3. Every other kind leaves alignment
 * unset, and that is the only difference between the two branches. Both branches skip their work
 * when the masked change flags equal 16 and the composer allows skipping.
 */
package app.ui2

import app.text.TextStyle
import font.Weight
import functions.TriFunction
import material.TextButtons
import material.TypeScale
import material.TypeScaleLocals
import res.StringResources
import runtime.ComposerImpl
import textlayout.TextAlignment

/**
 * 按钮标签
 */
class ButtonLabel(
    val kind: Int,
    val labelRes: Int?,
) : TriFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val r = p2 as ComposerImpl
                val i = (p3 as Number).toInt()
                if ((i and 0x51) == 16 && r.isSkipping()) {
                    r.skipToGroupEnd()
                } else {
                    // labelRes may be null; it is handed to StringResources.load unchanged.
                    val text = StringResources.load(labelRes, r)
                    val style: TextStyle = (r.consume(TypeScaleLocals.localTypeScale) as TypeScale).bodyLarge
                    val textAlign = TextAlignment(3)
                    TextButtons.text(text, null, 0L, 0L, null, Weight.emphasis, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null, style, r, 196608, 0, 64990)
                }
            }

            else -> {
                val r = p2 as ComposerImpl
                val i = (p3 as Number).toInt()
                if ((i and 0x51) == 16 && r.isSkipping()) {
                    r.skipToGroupEnd()
                } else {
                    val text2 = StringResources.load(labelRes, r)
                    val style2: TextStyle = (r.consume(TypeScaleLocals.localTypeScale) as TypeScale).bodyLarge
                    // Apart from the missing alignment, this call matches the kind 0 branch,
                    // including the emphasis weight and bodyLarge style.
                    TextButtons.text(text2, null, 0L, 0L, null, Weight.emphasis, null, 0L, null, null, 0L, 0, false, 0, 0, null, style2, r, 196608, 0, 65502)
                }
            }
        }
        return Unit
    }
}

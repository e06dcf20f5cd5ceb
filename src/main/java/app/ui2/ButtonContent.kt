/*
 * Draws a button's inner content as one of three alternatives. showIcon takes precedence over
 * micro, and plain text is the fallback. Each alternative runs inside its own replace group with a
 * distinct key, so switching between them swaps the content rather than updating it in place. The
 * warning vector is built once and shared through WarningIcon.cached. color, fontWeight and
 * textStyle are used only by the text branch.
 */
package app.ui2

import app.text.TextStyle
import font.Weight
import functions.TriFunction
import graphics.ColorValues
import graphics.SolidBrush
import icons.WarningIcon
import material.IconBox
import material.TextButtons
import material.ViewTagUtils
import paths.PathBuilder
import runtime.ComposerImpl
import theme.Palette
import ui.EmptyModifier
import vector.VectorImageBuilder

/**
 * 按钮内容：警告图标、加载指示器或文本三选一
 */
class ButtonContent(
    val showIcon: Boolean,
    val micro: Boolean,
    val text: String,
    val color: Long,
    val fontWeight: Weight,
    val textStyle: TextStyle,
) : TriFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val r = p2 as ComposerImpl
        val i = (p3 as Number).toInt()
        // 参数未变化且可跳过时直接跳过重组
        if ((i and 0x51) == 16 && r.isSkipping()) {
            r.skipToGroupEnd()
        } else if (showIcon) {
            r.startReplaceGroup(-350791775)
            // 首次使用时构建警告图标并缓存
            var icon = WarningIcon.cached
            if (icon == null) {
                val builder = VectorImageBuilder("Filled.Warning", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = SolidBrush(ColorValues.black)
                val path = PathBuilder(1)
                // Outer triangle: from (1,21), a 22-unit edge to (23,21), up to the apex (12,2)
                // and back to the start.
                path.moveTo(1.0f, 21.0f)
                path.horizontalLineRelative(22.0f)
                path.lineTo(12.0f, 2.0f)
                path.lineTo(1.0f, 21.0f)
                path.close()
                // A 2 by 2 square spanning x 11 to 13 and y 16 to 18.
                path.moveTo(13.0f, 18.0f)
                path.horizontalLineRelative(-2.0f)
                path.verticalLineRelative(-2.0f)
                path.horizontalLineRelative(2.0f)
                path.verticalLineRelative(2.0f)
                path.close()
                // A 2 by 4 bar spanning x 11 to 13 and y 10 to 14, sitting above the square.
                path.moveTo(13.0f, 14.0f)
                path.horizontalLineRelative(-2.0f)
                path.verticalLineRelative(-4.0f)
                path.horizontalLineRelative(2.0f)
                path.verticalLineRelative(4.0f)
                path.close()
                VectorImageBuilder.addPath(builder, path.nodes, fill)
                icon = builder.build()
                // Stored in the shared field, so later calls skip the path construction entirely;
                // only the first call finds it null.
                WarningIcon.cached = icon
            }
            IconBox.vectorIcon(icon, null, null, Palette.accent, r, 3120, 4)
            // Every branch pairs its startReplaceGroup with end(false), so the group nesting stays
            // balanced whichever branch runs.
            r.end(false)
        } else if (micro) {
            r.startReplaceGroup(-350610146)
            val modifier = EmptyModifier.instance
            val size = SpinnerSize.Micro
            // Both the spinner's modifier value and its stroke come from SpinnerSize.Micro, and it
            // is drawn in the accent colour.
            ViewTagUtils.spinner(androidx.compose.foundation.layout.c_2.j(modifier, size.diameter), Palette.accent, size.strokeWidth, 0L, 0, r, 438, 24)
            r.end(false)
        } else {
            r.startReplaceGroup(-350380374)
            TextButtons.text(text, null, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, r, 0, 0, 65498)
            r.end(false)
        }
        return Unit
    }
}

/*
 * Supplies ten composable content blocks through one TripleFunction class, choosing the block by
 * kind and taking a value or scope, a composer and change flags as its three arguments. Each block
 * first decides whether it may skip. It folds composer.changed for its first argument into the
 * flags when those bits are unset, then skips to the group end only if the masked flags show no
 * change and the composer is skipping. Blocks that lay out children open a node, create or reuse
 * it, write measure policy, composition context, key hash and modifier into it, emit children,
 * then close it. The companion holds one shared instance per kind.
 */
package app.performance2

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.a_2
import cards.CardHelper
import app.billing.check.LazyKt
import errors.UnreachableException
import functions.TripleFunction
import graphics.BlendModes
import graphics.ColorDefaults
import graphics.PorterDuffUtils
import graphics.SolidColor
import graphics.TintFilter
import helpers.RecomposeHelper
import icons.ImageVectorLoader
import image.RoomCursorUtil
import items.IconItem
import layout.Arrangement
import layout.ColumnMeasurePolicy
import layout.ColumnScope
import layout.PaddingValues
import layout.RowMeasurePolicy
import layout.TextButtonScope
import material.ContentColor
import material.IconBox
import material.LocalContentColor
import material.LocalTypography
import material.TextButtons
import material.Typography
import app.model.CountdownMode
import node.ComposeUpdaters
import node.ComposerFactory
import app.onboarding2.DiLambda
import runtime.Applier
import runtime.Composer
import runtime.ComposerUtils
import runtime.StringBuilders
import styles.TextOverflow
import theme.AppColors
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierUtils
import vector.ImageVectorBuilder
import vector.LineTo
import vector.MoveTo
import vector.PathClose
import vector.PathDefaults
import vector.PathNode
import vector.RelativeLineTo
import java.util.ArrayList

/**
 * The kind fixed at construction selects the branch in invoke; values 0 to 8 have their own
 * branches and every other value reaches the last one.
 */
class ComposeContent(@JvmField val kind: Int) : TripleFunction<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val i = p1 as Int
                val composer = p2 as Composer
                val changed = p3 as Int
                // When bits 0xe of changed are zero the caller has not said whether i changed, so
                // the composer is asked: 4 marks changed, 2 unchanged. For example, changed = 0
                // with an unchanged i gives dirty = 2.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(i)) 4 else 2) else changed
                // Recomposes unless dirty masked with 0x5b equals exactly 18 while the composer is
                // skipping. The dirty = 2 from the example masks to 2, so the body runs, while a
                // passed-in 18 lets it skip.
                if ((dirty and 0x5b) != 18 || !composer.isSkipping) {
                    // Indexes the shared item list directly, so i must lie within its bounds or
                    // the lookup throws.
                    val item = IconItem.items[i]
                    val iconRes = item.iconRes
                    if (iconRes != null) {
                        // Each branch opens its own replaceable group with a distinct key, so
                        // switching between icon and text for the same index keeps their stored
                        // slots apart; end(false) closes the group.
                        composer.startReplaceableGroup(-735649686)
                        val vector = ImageVectorLoader.loadVectorResource(iconRes, composer, 0)
                        // The tint color is read from the current LocalContentColor, so the icon
                        // follows the surrounding content color.
                        val color = (composer.consume(LocalContentColor.key) as ContentColor).value
                        // Builds the tint filter with mode 5 in one of two ways, chosen by API
                        // level. From 29 on it goes through BlendModes; below that it is a
                        // PorterDuffColorFilter built from the ARGB color and the matching
                        // PorterDuff mode.
                        RoomCursorUtil.image(vector, null, null, null, 0.0f, TintFilter(color, 5,
                            if (Build.VERSION.SDK_INT >= 29) BlendModes.instance.createFilter(color, 5)
                            else PorterDuffColorFilter(PorterDuffUtils.toArgb(color), PorterDuffUtils.toPorterDuffMode(5))), composer, 0x38, 0x3c)
                        composer.end(false)
                    } else {
                        // Text fallback for items with no icon resource, using the item's text
                        // resource, the body style and the content color.
                        composer.startReplaceableGroup(-735342352)
                        val text = LazyKt.stringResource(item.textRes, composer)
                        val style = (composer.consume(LocalTypography.key) as Typography).bodyStyle
                        TextButtons.text(text, null, (composer.consume(LocalContentColor.key) as ContentColor).value, 0L, null, TextOverflow.Emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0x30000, 0, 0xffda)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                // Only the composer-side bits matter here: mask 0x51 keeps bits 0, 4 and 6, and
                // the block is skipped only when they equal 16 while the composer is skipping. The
                // column scope itself is never read.
                if (((p3 as Int) and 0x51) != 16 || !composer.isSkipping) {
                    val padding = a_2.k(ModifierCompanion, 16, 0.0f, 2)
                    // Children stack from the top and align to the start edge.
                    val policy = ColumnMeasurePolicy.measurePolicy(Arrangement.Top, Alignments.Start, composer, 0)
                    // Hash, context and materialized modifier are captured here and written into
                    // the node by the update calls below.
                    val hash = composer.currentCompositeKeyHash
                    val rc = composer.compositionContext
                    val materialized = ModifierUtils.materialize(composer, padding)
                    // touches the node companion before its factory is read
                    ComposerFactory.companion.javaClass
                    val node = ComposeUpdaters.nodeFactory
                    // Emitting a node needs the composer's applier to be an Applier; otherwise
                    // invalidApplier is called and a NullPointerException follows.
                    if (composer.applier is Applier) {
                        composer.startNode()
                        // A first composition creates the node from the factory, and later passes
                        // reuse the existing node; either must happen before the update calls can
                        // write into it.
                        if (composer.inserting) composer.createNode(node) else composer.useNode()
                        ComposerUtils.update(composer, policy, ComposeUpdaters.setMeasurePolicy)
                        ComposerUtils.update(composer, rc, ComposeUpdaters.setCompositionContext)
                        val setter = ComposeUpdaters.setCompositeKeyHash
                        // The key hash is written only when inserting or when the remembered value
                        // differs from the current hash, so an unchanged hash leaves the node as
                        // it is.
                        if (composer.inserting || composer.rememberedValue() != hash) RecomposeHelper.updateCompositeKeyHash(hash, composer, hash, setter)
                        ComposerUtils.update(composer, materialized, ComposeUpdaters.setModifier)
                        // Children are emitted after the node's properties are set and before
                        // end(true) closes the node.
                        CardHelper.content(null, DiLambda(8), composer, 0x36)
                        composer.end(true)
                    } else {
                        ComposerUtils.invalidApplier()
                        throw NullPointerException()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val mode = p1 as CountdownMode
                val composer = p2 as Composer
                val changed2 = p3 as Int
                // Same change check as kind 0, applied to the mode.
                val dirty = if ((changed2 and 0xe) == 0) changed2 or (if (composer.changed(mode)) 4 else 2) else changed2
                if ((dirty and 0x5b) != 18 || !composer.isSkipping) {
                    // Each of the three mode ordinals maps to its own string resource; any other
                    // ordinal throws UnreachableException.
                    val textRes = when (mode.ordinal) {
                        0 -> 2131952311
                        1 -> 2131952310
                        2 -> 2131952312
                        else -> throw UnreachableException(0)
                    }
                    // Row children are spaced by 4 and centred vertically.
                    val policy = RowMeasurePolicy.measurePolicy(Arrangement.spacedBy(4), Alignments.CenterVertically, composer, 0x36)
                    val h = composer.currentCompositeKeyHash
                    val rc = composer.compositionContext
                    val materialized = ModifierUtils.materialize(composer, ModifierCompanion)
                    ComposerFactory.companion.javaClass
                    val factory = ComposeUpdaters.nodeFactory
                    if (composer.applier is Applier) {
                        composer.startNode()
                        if (composer.inserting) composer.createNode(factory) else composer.useNode()
                        ComposerUtils.update(composer, policy, ComposeUpdaters.setMeasurePolicy)
                        ComposerUtils.update(composer, rc, ComposeUpdaters.setCompositionContext)
                        val setter = ComposeUpdaters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != h) RecomposeHelper.updateCompositeKeyHash(h, composer, h, setter)
                        ComposerUtils.update(composer, materialized, ComposeUpdaters.setModifier)
                        val text = LazyKt.stringResource(textRes, composer)
                        val style = (composer.consume(LocalTypography.key) as Typography).bodyStyle
                        TextButtons.text(text, null, (composer.consume(LocalContentColor.key) as ContentColor).value, 0L, null, TextOverflow.Emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0x30000, 0, 0xffda)
                        composer.end(true)
                    } else {
                        ComposerUtils.invalidApplier()
                        throw NullPointerException()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                if (((p3 as Int) and 0x51) != 16 || !composer.isSkipping) {
                    val padding = a_2.k(ModifierCompanion, 16, 0.0f, 2)
                    val policy = ColumnMeasurePolicy.measurePolicy(Arrangement.Top, Alignments.Start, composer, 0)
                    val hash = composer.currentCompositeKeyHash
                    val rc = composer.compositionContext
                    val materialized = ModifierUtils.materialize(composer, padding)
                    ComposerFactory.companion.javaClass
                    val node = ComposeUpdaters.nodeFactory
                    if (composer.applier is Applier) {
                        composer.startNode()
                        if (composer.inserting) composer.createNode(node) else composer.useNode()
                        ComposerUtils.update(composer, policy, ComposeUpdaters.setMeasurePolicy)
                        ComposerUtils.update(composer, rc, ComposeUpdaters.setCompositionContext)
                        val setter = ComposeUpdaters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != hash) RecomposeHelper.updateCompositeKeyHash(hash, composer, hash, setter)
                        ComposerUtils.update(composer, materialized, ComposeUpdaters.setModifier)
                        // Emits the mode selector with CountdownMode.None and CountdownMode.Active
                        // as its two modes and DiLambda(9) as its further content.
                        LazyKt.modeSelector(null, CountdownMode.None, CountdownMode.Active, DiLambda(9), composer, 0xe30)
                        composer.end(true)
                    } else {
                        ComposerUtils.invalidApplier()
                        throw NullPointerException()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                // Emits nothing. When the flags equal 16 and the composer is skipping it skips to
                // the group end; otherwise it simply returns, and the padding values go unused.
                if (((p3 as Int) and 0x51) == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val btnScope = p1 as TextButtonScope
                val composer = p2 as Composer
                if (((p3 as Int) and 0x51) != 16 || !composer.isSkipping) {
                    // The arrow vector is built on the first call and cached in
                    // LazyKt.keyboardArrowUp; later calls reuse the cached value.
                    var arrowUp = LazyKt.keyboardArrowUp
                    if (arrowUp == null) {
                        val builder = ImageVectorBuilder("Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 0x60)
                        val emptyPath = PathDefaults.EmptyPath
                        val brush = SolidColor(ColorDefaults.black)
                        val l = ArrayList<PathNode>(32)
                        // Traces an upward chevron. It moves to (7.41, 15.41) and draws to (12,
                        // 10.83), then relative (4.59, 4.58) to (16.59, 15.41), then to (18, 14).
                        // Relative (-6, -6) reaches (12, 8), relative (-6, 6) reaches (6, 14), and
                        // the path closes back to the start.
                        l.add(MoveTo(7.41f, 15.41f))
                        l.add(LineTo(12.0f, 10.83f))
                        l.add(RelativeLineTo(4.59f, 4.58f))
                        l.add(LineTo(18.0f, 14.0f))
                        l.add(RelativeLineTo(-6.0f, -6.0f))
                        l.add(RelativeLineTo(-6.0f, 6.0f))
                        l.add(PathClose)
                        ImageVectorBuilder.addPath(builder, l, brush)
                        arrowUp = builder.build()
                        LazyKt.keyboardArrowUp = arrowUp
                    }
                    // Drawn with AppColors.iconTint; the button scope is not read.
                    IconBox.icon(arrowUp, null, null, AppColors.iconTint, composer, 0x30, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val s = p1 as TextButtonScope
                val composer = p2 as Composer
                if (((p3 as Int) and 0x51) != 16 || !composer.isSkipping) {
                    // A fixed label resource shown in the label style and the button text color
                    // rather than the content color.
                    val text = LazyKt.stringResource(2131952381, composer)
                    val style = (composer.consume(LocalTypography.key) as Typography).labelStyle
                    TextButtons.text(text, null, AppColors.buttonText, 0L, null, TextOverflow.Emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0x30000, 0, 0xffda)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val i = p1 as Int
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same change check as kind 0, keeping only the masked bits for the comparison.
                val maskedDirty = (if ((changed and 0xe) == 0) changed or (if (composer.changed(i)) 4 else 2) else changed) and 0x5b
                if (maskedDirty != 18 || !composer.isSkipping) {
                    // label picked by (value + 24) mod 12, followed by (value - 24) in parentheses
                    val textRes = when ((i + 24) % 12) {
                        // For example, i = 25 gives 49 mod 12 = 1, while i = 36 gives 0 and falls
                        // to the else entry. A negative i can give a negative remainder, which
                        // also lands in else.
                        1 -> 2131951642
                        2 -> 2131951645
                        3 -> 2131951646
                        4 -> 2131951647
                        5 -> 2131951648
                        6 -> 2131951649
                        7 -> 2131951650
                        8 -> 2131951651
                        9 -> 2131951652
                        10 -> 2131951643
                        11 -> 2131951644
                        else -> 2131951641
                    }
                    // The shifted value shown under the note: i = 24 shows 0, i = 25 shows 1 and i
                    // = 11 shows -13.
                    val relative = i - 24
                    // Note and number stack in a column, centred horizontally.
                    val policy = ColumnMeasurePolicy.measurePolicy(Arrangement.Top, Alignments.CenterHorizontally, composer, 0x30)
                    val h = composer.currentCompositeKeyHash
                    val rc = composer.compositionContext
                    val materialized = ModifierUtils.materialize(composer, ModifierCompanion)
                    ComposerFactory.companion.javaClass
                    val factory = ComposeUpdaters.nodeFactory
                    if (composer.applier is Applier) {
                        composer.startNode()
                        if (composer.inserting) composer.createNode(factory) else composer.useNode()
                        ComposerUtils.update(composer, policy, ComposeUpdaters.setMeasurePolicy)
                        ComposerUtils.update(composer, rc, ComposeUpdaters.setCompositionContext)
                        val setter = ComposeUpdaters.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != h) RecomposeHelper.updateCompositeKeyHash(h, composer, h, setter)
                        ComposerUtils.update(composer, materialized, ComposeUpdaters.setModifier)
                        val noteText = LazyKt.stringResource(textRes, composer)
                        val noteStyle = (composer.consume(LocalTypography.key) as Typography).bodyStyle
                        val noteColor = (composer.consume(LocalContentColor.key) as ContentColor).value
                        TextButtons.text(noteText, null, noteColor, 0L, null, TextOverflow.Emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0x30000, 0, 0xffda)
                        val relativeText = StringBuilders.wrap(relative, "(", ")")
                        val relativeStyle = (composer.consume(LocalTypography.key) as Typography).bodyStyle
                        TextButtons.text(relativeText, null, (composer.consume(LocalContentColor.key) as ContentColor).value, 0L, null, TextOverflow.Emphasized, null, 0L, null, null, 0L, 0, false, 0, 0, null, relativeStyle, composer, 0x30000, 0, 0xffda)
                        composer.end(true)
                    } else {
                        ComposerUtils.invalidApplier()
                        throw NullPointerException()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                // Like kind 4, this emits nothing and only skips when the flags equal 16 and the
                // composer is skipping.
                if (((p3 as Int) and 0x51) == 16 && composer.isSkipping) {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val value = p1 as Int
                val composer = p2 as Composer
                val changed2 = p3 as Int
                val dirty = if ((changed2 and 0xe) == 0) changed2 or (if (composer.changed(value)) 4 else 2) else changed2
                if ((dirty and 0x5b) != 18 || !composer.isSkipping) {
                    // Shows the integer as plain text, passing zeros and nulls for color and style
                    // where the other text calls pass the content color and a typography style.
                    TextButtons.text(value.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * One shared instance per kind; content9 has kind 9 and so runs the final else branch.
     */
    companion object {
        @JvmField val content0 = ComposeContent(0)
        @JvmField val content1 = ComposeContent(1)
        @JvmField val content2 = ComposeContent(2)
        @JvmField val content3 = ComposeContent(3)
        @JvmField val content4 = ComposeContent(4)
        @JvmField val content5 = ComposeContent(5)
        @JvmField val content6 = ComposeContent(6)
        @JvmField val content7 = ComposeContent(7)
        @JvmField val content8 = ComposeContent(8)
        @JvmField val content9 = ComposeContent(9)
    }
}

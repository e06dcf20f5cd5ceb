package app.testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Lets the screen work (its sync and saves run on IO threads) until the condition holds. */
fun awaitUntil(what: () -> String, condition: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(50)
    }
    throw AssertionError(what())
}

fun awaitText(activity: Activity, text: String) =
    awaitUntil({ "'$text' not on screen: ${screenTexts(activity)}" }) { text in screenTexts(activity) }

/** The activity's Compose content and its dialog's, node by node. */
fun screenNodes(activity: Activity): List<SemanticsNode> {
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
    return (listOfNotNull(activity.window.decorView, dialog)).flatMap(::views).filterIsInstance<ViewRootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The texts that the activity's Compose content shows, in order. */
fun screenTexts(activity: Activity): List<String> =
    screenNodes(activity).flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        .also { println("First screen: $it") }

/** Clicks the clickable element that shows the text: the last that does, or the [first]. */
fun click(activity: Activity, text: String, first: Boolean = false) {
    fun shows(node: SemanticsNode): Boolean =
        text in node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } || node.children.any(::shows)
    val clickable = screenNodes(activity).filter { SemanticsActions.OnClick in it.config && shows(it) }
    (if (first) clickable.first() else clickable.last()).config[SemanticsActions.OnClick].action!!()
}

/** Types the text into the text field that shows [label]. */
fun type(activity: Activity, label: String, text: String) {
    fun shows(node: SemanticsNode): Boolean =
        label in node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } || node.children.any(::shows)
    screenNodes(activity).first { SemanticsActions.SetText in it.config && shows(it) }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
}

/*
 * Dispatches one preview by index. The stored value is cast to the model that index expects and
 * passed to the matching composable, with bit 0 of changedFlags forced on before W.e_2.Z.
 */
package app.ui2

import android.net.Uri
import app.content.ContentRenderer
import app.entries.ContentEntry
import app.entries.ContentGroup
import app.media.AppUtils
import app.metronome.MetronomeControls
import app.model.Onboarding
import app.model.Placeholder
import app.model.Stats
import app.model.Title
import app.onboarding.OnboardingViews
import app.placeholder.PlaceholderViews
import app.stats.StatsViews

class PreviewComposable(
    private val changedFlags: Int,
    private val index: Int,
    private val value: Any
) : (W.r_2, Int) -> Unit {
    @Override
    override fun invoke(composer: W.r_2, changed: Int) {
        // A value of the wrong type throws ClassCastException at its cast; any index outside 0 to
        // 5, negatives included, falls to the last branch and must hold a ContentGroup.
        when (index) {
            // For example, changedFlags or 1 turns 6 into 7 and leaves 7 as 7.
            0 -> AppUtils.VideoPlayer(value as Uri, composer, W.e_2.Z(changedFlags or 1))
            1 -> OnboardingViews.OnboardingTitle(value as Onboarding, composer, W.e_2.Z(changedFlags or 1))
            2 -> PlaceholderViews.PlaceholderContent(value as Placeholder, composer, W.e_2.Z(changedFlags or 1))
            3 -> StatsViews.StatsContent(value as Stats, composer, W.e_2.Z(changedFlags or 1))
            4 -> MetronomeControls.TitleHeader(value as Title, composer, W.e_2.Z(changedFlags or 1))
            5 -> {
                val flags = W.e_2.Z(changedFlags or 1)
                ContentRenderer.EntryContent(value as ContentEntry, composer, flags)
            }
            else -> {
                val flags = W.e_2.Z(changedFlags or 1)
                ContentRenderer.GroupContent(value as ContentGroup, composer, flags)
            }
        }
    }
}

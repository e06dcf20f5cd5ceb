/*
 * Builds the Compose screens for picking a performance version by difficulty and for the version
 * settings sheet. VersionGroupList draws an optional section header and then one DifficultyCard
 * per difficulty group, in list order. Each card turns its group's numeric level into a
 * VersionDifficulty for a labelled indicator, then lists the group's versions one per row through
 * ItemList and passes the tapped Version up to onVersionSelected. VersionSettings logs the screen,
 * shows a titled sheet whose taps become PerformanceEvent values, and sends Settings(versions) to
 * onEvent whenever versions changes. ItemCard and SectionHeader are shared building blocks for
 * cards and headings.
 */
package app.performance2

import app.ui.common.AbstractValueEncoder.trackScreen
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velratix.metronaut.R
import app.catalog.DifficultyGroup
import app.catalog.PerformanceVersions
import app.catalog.Version
import app.catalog.VersionGroup
import app.performance.VersionDifficulty
import app.ui.cards.ClickHandler
import difficulty.DifficultyIndicator
import sheets.titledSheet
import staticdata.Accompaniment
import staticdata.AccompanimentKind
import staticdata.PartKind
import java.util.Locale
import kotlin.collections.listOf

/**
 * Sample data with three groups at difficultyLevel 1, 2 and 3, which match the entries
 * DifficultyCard looks up. Sublabels are unique, as the version key requires.
 */
private val sampleVersionGroup =
    VersionGroup(
        label = null,
        difficultyGroups =
            listOf(
                DifficultyGroup(
                    versions =
                        listOf(
                            Version(
                                sublabel = "Difficulty 2 - Without accompaniment",
                                label = "Very simplified",
                                accompaniments = listOf(Accompaniment(kind = AccompanimentKind(), partKind = PartKind(6))),
                            ),
                            Version(
                                sublabel = "Difficulty 3 - With accompaniment",
                                label = "Very simplified",
                                accompaniments = listOf(Accompaniment(kind = AccompanimentKind(), partKind = PartKind(6))),
                            ),
                        ),
                    difficultyLevel = 1,
                    label = "Easy",
                ),
                DifficultyGroup(
                    versions =
                        listOf(
                            Version(
                                sublabel = "Difficulty 5 - Without accompaniment",
                                label = "Simplified",
                                accompaniments =
                                    listOf(
                                        Accompaniment(kind = AccompanimentKind(), partKind = PartKind(12)),
                                        Accompaniment(kind = AccompanimentKind(), partKind = PartKind(6)),
                                    ),
                            ),
                        ),
                    difficultyLevel = 2,
                    label = "Intermediate",
                ),
                DifficultyGroup(
                    versions =
                        listOf(
                            Version(
                                sublabel = "Difficulty 7 - Without accompaniment",
                                label = "Original version",
                                accompaniments =
                                    listOf(
                                        Accompaniment(kind = AccompanimentKind(), partKind = PartKind(7)),
                                        Accompaniment(kind = AccompanimentKind(), partKind = PartKind(12)),
                                        Accompaniment(kind = AccompanimentKind(), partKind = PartKind(6)),
                                    ),
                            ),
                        ),
                    difficultyLevel = 3,
                    label = "Advanced",
                ),
            ),
    )

/**
 * Shows a difficulty indicator for the level and, beside it, a localized label for the same
 * difficulty, both centered vertically in one row.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun VersionLabel(
    modifier: Modifier,
    versionDifficulty: VersionDifficulty,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        DifficultyIndicator(level = versionDifficulty.difficultyLevel)
        // The when has no else branch, so adding a VersionDifficulty entry stops compilation here
        // until that entry gets its own string resource.
        val labelRes =
            when (versionDifficulty) {
                VersionDifficulty.Easy -> R.string.label_easy
                VersionDifficulty.Medium -> R.string.label_intermediate
                VersionDifficulty.Hard -> R.string.label_difficult
            }
        // Uppercasing with Locale.ROOT gives the same result on every device locale, so a Turkish
        // locale, for example, does not turn i into a dotted capital I.
        Text(
            text = stringResource(labelRes).uppercase(Locale.ROOT),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Lists one difficulty group: a heading chosen from the group's level, then each of its versions
 * on its own row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("ktlint:standard:function-naming")
fun DifficultyCard(
    modifier: Modifier = Modifier,
    selected: Int?,
    difficultyGroup: DifficultyGroup,
    onVersionSelected: (Version) -> Unit,
) {
    Column(modifier = modifier) {
        // Takes the first entry whose difficultyLevel equals the group's level. If no entry
        // matches, the heading is left out but the versions are still listed below.
        VersionDifficulty
            .entries
            .firstOrNull {
                it.difficultyLevel == difficultyGroup.difficultyLevel
            }?.let { versionDifficulty ->
                VersionLabel(
                    modifier = modifier.padding(vertical = 12.dp),
                    versionDifficulty = versionDifficulty,
                )
            }
        // With maxItemsInEachRow set to 1, every version goes on a separate line, so the FlowRow
        // lays the versions out as a vertical stack.
        FlowRow(modifier = modifier, maxItemsInEachRow = 1) {
            // The sublabel is both the identity and the key of each version, so sublabels must be
            // unique within one group.
            ItemList(
                items = difficultyGroup.versions,
                identityOfT = Version::sublabel,
                itemKey = { it.sublabel },
                onSelect = {
                    onVersionSelected(it)
                },
            )
        }
    }
}

/**
 * Draws a card filled with the primary container color and hands the title, subtitle, selection
 * state and click handler to TitledItemContent. For example, compact true with rounded false
 * rounds only the two top corners, by 12 dp, and leaves the bottom corners square.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun ItemCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    selected: Boolean,
    compact: Boolean,
    rounded: Boolean,
    hasBorder: Boolean,
    onCardClick: ClickHandler,
) {
    // Top corners follow compact, bottom corners follow rounded.
    val shape =
        RoundedCornerShape(
            topStart = if (compact) 12.dp else 0.dp,
            topEnd = if (compact) 12.dp else 0.dp,
            bottomEnd = if (rounded) 12.dp else 0.dp,
            bottomStart = if (rounded) 12.dp else 0.dp,
        )
    Card(
        modifier = modifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
    ) {
        TitledItemContent(
            onClick = onCardClick,
            compact = hasBorder,
            title = title,
            subtitle = subtitle,
            selected = selected,
        )
    }
}

/**
 * Full-width heading row with 8 dp above and below; the bold title sits at the start edge,
 * centered vertically.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun SectionHeader(
    modifier: Modifier = Modifier,
    title: String,
) {
    Box(modifier = modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(
            text = title,
            modifier = Modifier.align(Alignment.CenterStart),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Draws one version group; selected and onVersionSelected are passed unchanged to every
 * DifficultyCard.
 */
@Composable
@Suppress("ktlint:standard:function-naming")
fun VersionGroupList(
    modifier: Modifier = Modifier,
    selected: Int?,
    versionGroup: VersionGroup,
    onVersionSelected: (Version) -> Unit,
) {
    Column(modifier = modifier) {
        // The header appears only when the group has a label; with a null label, as in the sample
        // data, the list starts straight with the first difficulty card.
        versionGroup.label?.let {
            SectionHeader(title = it)
        }
        // Cards follow the order of difficultyGroups, and an empty list leaves only the header, if
        // there is one.
        versionGroup.difficultyGroups.forEach { difficultyGroup ->
            DifficultyCard(
                selected = selected,
                difficultyGroup = difficultyGroup,
                onVersionSelected = onVersionSelected,
            )
        }
    }
}

/**
 * Settings sheet for versions: reports the screen, shows the titled sheet, and keeps the receiver
 * of onEvent supplied with the current versions.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@Suppress("ktlint:standard:function-naming")
fun VersionSettings(
    paddingTop: Float,
    selectorEnabled: Boolean,
    versions: PerformanceVersions,
    onEvent: (PerformanceEvent) -> Unit,
) {
    trackScreen(
        name = "performance_settings",
        properties = mapOf("type" to "versions"),
    )
    val padding = 8
    // The top padding stacks as 16 dp plus paddingTop, so a paddingTop of 24f gives 40 dp above
    // the sheet. An 8 dp horizontal padding here and another on the FlowRow put its content 16 dp
    // in from each side.
    Column(
        modifier =
            Modifier
                .padding(horizontal = padding.dp)
                .padding(top = 16.dp)
                .padding(top = paddingTop.dp),
    ) {
        val settingsLabel = stringResource(R.string.label_settings)
        // When the selector is disabled, titledSheet gets null instead of a handler, so it has
        // nothing to call for Selected. When the selector is enabled, the handler sends Selected.
        val onSelected = if (selectorEnabled) ({ onEvent(Selected) }) else null
        // A tap on the sheet sends Clicked, whether or not the selector is enabled.
        titledSheet(onClick = { onEvent(Clicked) }, title = settingsLabel, onSelected = onSelected)
        FlowRow(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding.dp)
                    .verticalScroll(rememberScrollState()),
            maxItemsInEachRow = 1,
        ) {
            // This runs inside the FlowRow content lambda, and Settings(versions) is sent once each
            // time versions changes.
            LaunchedEffect(versions) {
                // LaunchedEffect also runs when it first enters composition, so the first versions
                // value is sent as well. A new but equal versions object does not restart it,
                // because keys are compared by equality.
                onEvent(Settings(versions))
            }
        }
    }
}

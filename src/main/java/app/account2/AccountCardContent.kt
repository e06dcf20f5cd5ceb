/*
 * Draws the account settings screen as one fixed-width column centered in the available space.
 * From top to bottom it shows a heading, a profile row with avatar and name, a subscription status
 * row when a status is known, and a plan row. Two rows follow only when state.hasAccount is true,
 * then preference rows, support rows, one more action row and a version line. Every value shown is
 * read from the AccountItem passed in. Clicks go either to the caller's callbacks or to action
 * objects that forward AccountSettingsEvent values to onEvent. If state.dialog is set, AppDialog
 * is drawn after the Row, outside the column.
 */
package app.account2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.actions.EventAction
import app.links.ContextEventAction
import app.model.profile.PlanType
import app.model.profile.SubscriptionStatus
import app.ui.components.SettingsItem
import app.ui.dialog.AppDialog
import coil.compose.rememberAsyncImagePainter
import java.text.SimpleDateFormat

/**
 * width sets the column's width. The four click lambdas are handed straight to their rows. context
 * is only passed on to the two ContextEventAction rows.
 */
@Composable
fun AccountCardContent(
    state: AccountItem,
    width: Dp,
    onEvent: (AccountSettingsEvent) -> Unit,
    onLimitClick: () -> Unit,
    onLinkClick: () -> Unit,
    onManageClick: () -> Unit,
    onDetailsClick: () -> Unit,
    context:Context,
    ) {
    // The Row fills the parent and centers the column, so on a screen wider than width the rows
    // sit in the middle with empty space on both sides.
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Center,
    ) {
        // width is applied before padding, so the 16dp horizontal padding comes out of that width:
        // width 400dp leaves 368dp for the rows. navigationBarsPadding adds bottom inset space so
        // the last row is not covered by the system navigation bar.
        Column(
            modifier = Modifier
                .width(width)
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp)
                .navigationBarsPadding()
        ) {
            Text(
                text = stringResource(2131951682),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.headlineMedium,
            )

            // state.user may be null, and each read below uses a safe call. When the user is null,
            // a signed-in name is empty, the fallback avatar is shown, the status row is skipped
            // and the plan subtitle uses the null-plan label.
            val subscription = state.user
            // Signed-in users show the first non-blank of their names
            val name = if (state.isLoggedIn) {
                // A null field counts as "". For example, a blank displayName and a non-blank
                // fullName yield the fullName. If all three are blank, the username value is kept
                // as is, which may be blank or empty.
                var value = subscription?.displayName ?: ""
                if (value.isBlank()) {
                    value = subscription?.fullName ?: ""
                }
                if (value.isBlank()) {
                    value = subscription?.username ?: ""
                }
                value
            } else {
                stringResource(2131951683)
            }

            // rememberAsyncImagePainter loads the image from avatarUrl and is only called when a
            // URL is present. Otherwise the bundled drawable is used.
            val avatarPainter: Painter = subscription?.avatarUrl
                ?.let { rememberAsyncImagePainter(it) }
                ?: painterResource(2131230861)

            // remember(onEvent) keeps one EventAction instance across recompositions until onEvent
            // changes, so SettingsItem keeps receiving the same onClick object.
            SettingsItem(
                modifier = Modifier.padding(top = 16.dp),
                icon = avatarPainter,
                iconSize = 56.dp,
                roundIcon = true,
                title = name,
                showChevron = true,
                onClick = remember(onEvent) { EventAction(26, onEvent) },
            )

            // The format uses the device's default locale. The result is null if there is no user,
            // no subscription or no expiry date. In that case the status branches below either
            // leave out the subtitle or, for CANCELLED, replace it.
            val statusDate = subscription?.subscription?.expiresDate
                ?.let { SimpleDateFormat("d MMMM y").format(it) }
            // A null status, which includes a null user, maps to null info, and the status row is
            // then not drawn at all.
            val info = when (subscription?.status) {
                null -> null
                SubscriptionStatus.FREE -> SubscriptionStatusInfo(
                    accountTitle = stringResource(2131951720),
                    accountSubtitle = null,
                )
                // ACTIVE, LIFETIME and GRACE_PERIOD share one title. ACTIVE and GRACE_PERIOD add a
                // subtitle only when an expiry date exists, and LIFETIME never has one.
                SubscriptionStatus.ACTIVE -> SubscriptionStatusInfo(
                    accountTitle = stringResource(2131951743),
                    accountSubtitle = statusDate?.let { stringResource(2131951760, it) },
                )
                SubscriptionStatus.LIFETIME -> SubscriptionStatusInfo(
                    accountTitle = stringResource(2131951743),
                    accountSubtitle = null,
                )
                // CANCELLED is the only branch whose subtitle is never null. With a date, the
                // title and subtitle use date-specific strings with the date inserted. Without
                // one, the title falls back to the ACTIVE title and the subtitle to a fixed
                // string.
                SubscriptionStatus.CANCELLED -> SubscriptionStatusInfo(
                    accountTitle = if (statusDate == null) {
                        stringResource(2131951743)
                    } else {
                        stringResource(2131951732)
                    },
                    accountSubtitle = statusDate?.let { stringResource(2131951733, it) }
                        ?: stringResource(2131951734),
                )
                SubscriptionStatus.GRACE_PERIOD -> SubscriptionStatusInfo(
                    accountTitle = stringResource(2131951743),
                    accountSubtitle = statusDate?.let { stringResource(2131951758, it) },
                )
                // EXPIRED and ON_HOLD share a title and differ only in the dated subtitle.
                SubscriptionStatus.EXPIRED -> SubscriptionStatusInfo(
                    accountTitle = stringResource(2131951749),
                    accountSubtitle = statusDate?.let { stringResource(2131951761, it) },
                )
                SubscriptionStatus.ON_HOLD -> SubscriptionStatusInfo(
                    accountTitle = stringResource(2131951749),
                    accountSubtitle = statusDate?.let { stringResource(2131951759, it) },
                )
            }
            info?.let {
                SettingsItem(
                    modifier = Modifier.padding(top = 16.dp),
                    icon = painterResource(2131230858),
                    title = it.accountTitle,
                    subtitle = it.accountSubtitle,
                    showDivider = true,
                    showChevron = true,
                    onClick = remember(onEvent) { EventAction(27, onEvent) },
                )
            }

            // planLabel holds a string resource id, not text. A null planType and PlanType.FREE
            // resolve to the same id.
            val planLabel = when (subscription?.planType) {
                null -> 2131951705
                PlanType.MONTHLY -> 2131951706
                PlanType.YEARLY -> 2131951707
                PlanType.FREE -> 2131951705
            }
            val hasAccount = state.hasAccount
            // This row draws its own divider only when no account rows follow. When they do,
            // AccountDivider separates them instead, so exactly one divider appears either way.
            SettingsItem(
                modifier = Modifier.padding(top = 16.dp),
                icon = painterResource(2131230852),
                title = stringResource(2131951708),
                subtitle = stringResource(planLabel),
                showDivider = !hasAccount,
                showChevron = true,
                onClick = onLimitClick,
            )
            // These two rows exist only for state.hasAccount, and each is preceded by an
            // AccountDivider.
            if (hasAccount) {
                AccountDivider()
                SettingsItem(
                    icon = painterResource(2131230859),
                    title = stringResource(2131951725),
                    subtitle = stringResource(2131951724),
                    highlighted = false,
                    showDivider = false,
                    showChevron = true,
                    onClick = remember(onEvent) { EventAction(28, onEvent) },
                )
                AccountDivider()
                SettingsItem(
                    icon = painterResource(2131230856),
                    title = stringResource(2131951718),
                    highlighted = false,
                    showChevron = true,
                    onClick = remember(onEvent) { EventAction(29, onEvent) },
                )
            }

            AccountSectionHeader(title = stringResource(2131951736))
            // The testTag lets UI tests find this row. state.instrumentName is shown as given as
            // the subtitle.
            SettingsItem(
                modifier = Modifier.testTag("AccountUserInstrumentCard"),
                icon = painterResource(2131230846),
                title = stringResource(2131951735),
                subtitle = state.instrumentName,
                showDivider = false,
                showChevron = true,
                onClick = onLinkClick,
            )
            AccountDivider()
            // The preference is a nullable resource id. A null id gives an empty subtitle without
            // calling stringResource.
            val preferenceValue = state.preferenceValueRes
            val preferenceLabel = if (preferenceValue != null) stringResource(preferenceValue) else ""
            SettingsItem(
                icon = painterResource(2131230847),
                title = stringResource(2131951738),
                subtitle = preferenceLabel,
                highlighted = false,
                showDivider = false,
                showChevron = true,
                onClick = onManageClick,
            )
            AccountDivider()
            // Same null handling as the row above: a null resource id shows an empty subtitle.
            val secondaryLabel = state.secondaryPreferenceValueRes?.let { stringResource(it) } ?: ""
            SettingsItem(
                icon = painterResource(2131230849),
                title = stringResource(2131951745),
                subtitle = secondaryLabel,
                highlighted = false,
                showChevron = true,
                onClick = onDetailsClick,
            )

            AccountSectionHeader(title = stringResource(2131951721))
            // Unlike the EventAction rows, these ContextEventAction objects are not remembered and
            // are built anew on every recomposition. They differ only in the index, 1 or 2.
            SettingsItem(
                icon = painterResource(2131230844),
                title = stringResource(2131951691),
                showDivider = false,
                showChevron = true,
                onClick = ContextEventAction(onEvent, context, 1),
            )
            AccountDivider()
            SettingsItem(
                icon = painterResource(2131230844),
                title = stringResource(2131951690),
                highlighted = false,
                showChevron = true,
                onClick = ContextEventAction(onEvent, context, 2),
            )
            // AccountEvent2 with index 0 sends AccountSettingsEvent.NameChanged to onEvent when
            // tapped.
            SettingsItem(
                modifier = Modifier.padding(top = 16.dp),
                icon = painterResource(2131230851),
                title = stringResource(2131951757),
                showChevron = true,
                onClick = remember(onEvent) { AccountEvent2(0, onEvent) },
            )

            // The fixed suffix is appended to the resolved string, and align centers the text
            // within the column.
            Text(
                text = stringResource(2131951768) + " 2.7.1",
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .align(Alignment.CenterHorizontally),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
    // The dialog is composed after the Row, so it is not laid out inside the column. A null dialog
    // draws nothing.
    state.dialog?.let {
        AppDialog(dialog = it)
    }
}

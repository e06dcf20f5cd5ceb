/*
 * Lays out the profile screen from an AccountUserUiState as grouped settings cards: the name
 * fields, the schools list, the nickname and login code, and the sign-out and password-reset
 * actions. Nothing is handled here; each edit or tap becomes a ProfileScreenAction passed to
 * onAction. Each card's isFirstInGroup and isLastInGroup flags come from which neighbouring
 * entries are present, so a group's first and last cards are marked correctly whichever optional
 * rows are null. Dividers are drawn only where the code below places them.
 */
package app.account2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.field.SectionTitle
import app.ui.theme.DestructiveColor
import app.ui.util2.AppHelpers
import com.velratix.metronaut.R

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProfileScreenContent2(

    state: AccountUserUiState,
    onAction: (ProfileScreenAction) -> Unit,
    spacing: Dp,
    innerPadding: PaddingValues
) {

    // The Row only centres the fixed-width column horizontally, and the vertical scroll makes the
    // whole stack of cards scroll together.
    Row(
        modifier = Modifier

            .fillMaxWidth()

            .verticalScroll(rememberScrollState()), // Enable scrolling for long content
        horizontalArrangement = Arrangement.Center
    ) {
        // Width comes from the spacing parameter rather than from the screen; the top padding adds
        // 8.dp to innerPadding's top value, and navigationBarsPadding keeps the last card clear of
        // the system navigation bar.
        Column(
            modifier = Modifier
                .width(spacing)
                .padding(horizontal = 16.dp)
                .padding(top = innerPadding.calculateTopPadding() + 8.dp)
                .padding(bottom = 16.dp)
                .navigationBarsPadding()
        ) {

            // Header for the name cards below.
            SectionHeader(text = stringResource(2131951699))

            // The display-name card shows only when both user and displayName are non-null; its
            // rename button stays on until firstName and lastName are both set, so firstName "A"
            // with lastName null still shows it.
            state.user?.displayName?.let { displayName ->
                val isMigrationComplete = state.user.firstName != null && state.user.lastName != null

                SectionTitle(
                    title = stringResource(R.string.student_s),
                    subtitle = displayName,
                    description = state.popupDialog,
                    renameButton = !isMigrationComplete,
                    onAction = { onAction(ProfileScreenAction.UpdateDisplayName(it)) }
                )
            }

            // Each name card is drawn only if its own field is non-null, and a divider is placed
            // before it.
            state.user?.firstName?.let { firstName ->
                HorizontalDivider(thickness = 0.5.dp)

                // This card is first in its group only when there is no display-name card above
                // it; its rename button depends only on lastName being null.
                SectionTitle(
                    title = stringResource(2131951693),
                    subtitle = firstName,
                    description = state.firstNamePopupDialog,
                    isFirstInGroup = state.user.displayName == null,
                    renameButton = state.user.lastName == null,
                    onAction = { onAction(ProfileScreenAction.UpdateFirstName(it)) }
                )
            }

            // This card opens the group when both the display name and the first name are missing.
            state.user?.lastName?.let { lastName ->
                HorizontalDivider(thickness = 0.5.dp)

                // Unlike the two cards above, this one leaves renameButton unset.
                SectionTitle(
                    title = stringResource(2131951694),
                    subtitle = lastName,
                    description = state.lastNamePopupDialog,
                    isFirstInGroup = state.user.displayName == null && state.user.firstName == null,
                    onAction = { onAction(ProfileScreenAction.UpdateLastName(it)) }
                )
            }

            // When the list is empty, the whole schools section is omitted, header included.
            if (state.schools.isNotEmpty()) {
                // The plural form is chosen from the number of schools.
                SectionHeader(text = pluralStringResource(2131820544, state.schools.size))

                // With three schools, index 0 is first in the group, index 2 is last, and dividers
                // follow indexes 0 and 1 only; a single school is both first and last and gets no
                // divider.
                state.schools.forEachIndexed { index, sch ->
                    val isLastSchool = index == state.schools.size - 1

                    // School cards get no onClick and only show the name with a fixed icon.
                    AppHelpers.SettingsItem(title = sch.name,
                        customIcon = painterResource(R.drawable.business_black_24dp),

                        isFirstInGroup = index == 0,
                        isLastInGroup = isLastSchool
                    )

                    if (!isLastSchool) {
                        HorizontalDivider(thickness = 0.5.dp)
                    }
                }
            }


            // Header above the nickname and login-code cards, each of which is optional.
            SectionHeader(text = stringResource(2131951698))

            // Both presence flags are computed up front, so each card and the divider can set
            // their place in the group from the other card's presence.
            val hasNickname = state.nickname != null
            val hasLoginLabel = state.loginLabel != null

            state.nickname?.let { nickname ->
                val nickIcon = painterResource(R.drawable.ic_piano_white_24dp)
                val labelTitleId: Int = R.string.my_nickname

                // Determine if nickname card should have bottom corners rounded based on login card presence
                val isNickLastInGroup = !hasLoginLabel

                AppHelpers.SettingsItem(title = stringResource(labelTitleId),
                    subtitle = nickname,
                    customIcon = nickIcon,
                    isLastInGroup = isNickLastInGroup
                )
            }

            // The divider appears only when both cards are shown, so no card is separated from an
            // empty slot.
            if (hasNickname && hasLoginLabel) {
                HorizontalDivider(thickness = 0.5.dp)
            }

            // loginLabel is itself a string resource id, and it is resolved into the subtitle text
            // below.
            state.loginLabel?.let { loginLabel -> // For the "Login Code" item
                val loginCodeIcon = painterResource(R.drawable.ic_account_circle_white_24dp)
                val loginCodeLabelId: Int = R.string.login_code

                // Determine if this card should have top corners rounded based on nickname card presence
                val isCodeFirstInGroup = !hasNickname // If nickname card is not shown, this is the first.

                AppHelpers.SettingsItem(
                    title = stringResource(loginCodeLabelId),
                    subtitle = stringResource(loginLabel),
                    customIcon = loginCodeIcon,
                    isFirstInGroup = isCodeFirstInGroup
                )
            }


            // Header for the account actions, which are always shown.
            SectionHeader(text = stringResource(2131951682))

            // Sign Out and password card
            AppHelpers.SettingsItem(title = stringResource(R.string.log_out),
                isLastInGroup = false,
                onClick = {
                    onAction(ProfileScreenAction.Logout)
                }
            )


            // Logout is marked as not last and reset as not first, so together with this divider
            // they form one group.
            HorizontalDivider(thickness = 0.5.dp)

            // Tapping sends ResetPassword, and the title is drawn in DestructiveColor to set it
            // apart from the logout row.
            AppHelpers.SettingsItem(title = stringResource(R.string.reset_password_two_actions),
                titleColor = DestructiveColor,
                isFirstInGroup = false,
                onClick = {
                    onAction(ProfileScreenAction.ResetPassword)
                }
            )


        }
    }
}

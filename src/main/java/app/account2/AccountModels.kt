package app.account2

import androidx.annotation.StringRes
import app.model.profile.PlanType
import app.model.profile.SubscriptionStatus
import app.model.user.AccountType
import app.model.user.User
import com.velratix.metronaut.R
import java.util.Date

// The account screens' states, events and effects, as their callers name them.

/** What the account overview sends: its rows' clicks, and the help and feedback rows. */
sealed interface AccountSettingsEvent {
    data object NameChanged : AccountSettingsEvent
    data object EmailChanged : AccountSettingsEvent
    data class PhoneChanged(val method: app.account.ContactMethod) : AccountSettingsEvent
    data object SaveClicked : AccountSettingsEvent
    data object ChangeGenderClicked : AccountSettingsEvent
    data object SubscribeClicked : AccountSettingsEvent
}

/** What the profile screen hands back when it is done: after a submit, or after the account is reset (logged out or deleted). */
interface AccountUiState : AccountSettingsEvent {
    data object SubmitSuccess : AccountUiState
    data object ResetSuccess : AccountUiState
}

/** The account overview's one-off effects, which AccountEffectHandler carries out. */
interface AccountNavigationEvent : UiEvent

data object ProfileClicked : AccountNavigationEvent, AccountSettingsEvent
data object SettingsClicked : AccountNavigationEvent, AccountSettingsEvent
data object TeacherStudentsClicked : AccountNavigationEvent, AccountSettingsEvent
data class NavigateToSubscription(val user: User) : AccountNavigationEvent

/** The settings screen's events. */
sealed interface AccountUiEvent
data object OnboardingStep : AccountUiEvent

/** The profile screen's request to load its data. */
data object RequestLoad

typealias AccountVM = AccountSettingsViewModel
typealias SubscriptionStatusInfo = AccountSubscriptionStatusInfo

/** The profile screen's actions. */
sealed interface ProfileScreenAction {
    data class UpdateDisplayName(val name: String) : ProfileScreenAction
    data class UpdateFirstName(val name: String) : ProfileScreenAction
    data class UpdateLastName(val name: String) : ProfileScreenAction
    data object Logout : ProfileScreenAction
    data object LogoutConfirmed : ProfileScreenAction
    data object LogoutDismissed : ProfileScreenAction
    data object ResetPassword : ProfileScreenAction
    data object DeleteAccountConfirmed : ProfileScreenAction
    data object DeleteAccountDismissed : ProfileScreenAction
}

data class EditNickname(val newNickname: String) : ProfileScreenAction
data class EditFirstName(val newFirstName: String) : ProfileScreenAction
data class EditLastName(val newLastName: String) : ProfileScreenAction

/** The account overview's state. */
data class AccountItem(
    val user: AccountUser? = null,
    val isLoggedIn: Boolean = false,
    val hasAccount: Boolean = false,
    val instrumentName: String? = null,
    @StringRes val preferenceValueRes: Int? = null,
    @StringRes val secondaryPreferenceValueRes: Int? = null,
    val dialog: String? = null,
)

/** The signed-in user as the account overview shows it. */
data class AccountUser(
    val displayName: String?,
    val fullName: String?,
    val username: String?,
    val avatarUrl: String?,
    val subscription: Subscription?,
    val status: SubscriptionStatus?,
    val planType: PlanType?,
) {
    data class Subscription(val expiresDate: Date?)

    constructor(user: User) : this(
        user.displayName ?: user.nickname,
        listOfNotNull(user.firstName, user.lastName).joinToString(" "),
        user.username ?: user.email,
        user.avatar,
        user.subscription?.let { Subscription(it.parseExpiresDate) },
        when {
            user.subscription?.isGracePeriod == true -> SubscriptionStatus.GRACE_PERIOD
            else -> when (user.subscriptionState) {
                AccountType.FreeUser -> SubscriptionStatus.FREE
                AccountType.Trial, AccountType.Premium -> SubscriptionStatus.ACTIVE
                AccountType.PremiumNonPaying -> SubscriptionStatus.LIFETIME
                AccountType.SwitchedOff -> SubscriptionStatus.CANCELLED
                AccountType.Expired, AccountType.ExpiredTrial -> SubscriptionStatus.EXPIRED
            }
        },
        when {
            user.subscription == null -> PlanType.FREE
            user.subscription.productId?.contains("year") == true -> PlanType.YEARLY
            else -> PlanType.MONTHLY
        },
    )
}

/** The profile screen's state. */
data class AccountUserUiState(
    val user: User? = null,
    val schools: List<app.model.entity.School> = emptyList(),
    val isLogoutDialogOpen: Boolean = false,
    val isResetAccountDialogOpen: Boolean = false,
    val popupDialog: String? = null,
    val lastNamePopupDialog: String? = null,
    val errorMessage: String? = null,
) {
    /** The first name's error, as SyncAccountSuspend reports it. */
    val firstNamePopupDialog: String? get() = errorMessage
    val nickname: String? get() = user?.nickname

    /** The way the user signs in. */
    @get:StringRes
    val loginLabel: Int? get() = when (user?.loginMethods?.firstOrNull()) {
        "email" -> R.string.login_method_email
        "google" -> R.string.login_method_google
        "apple" -> R.string.login_method_apple
        "facebook" -> R.string.login_method_facebook
        else -> null
    }
}

/** The settings screen's state. */
data class AccountSettingsUiState(
    val navigationContext: app.analytics2.NavigationContext,
    val isLoading: Boolean,
    val hasError: Boolean,
    val cacheDirSizeBytes: Long,
    val displaySettingsState: app.performance.PerformanceDisplaySettingsUiState,
)

/*
 * Keeps five captured values in generic slots and, by kind, turns them into one of four
 * one-argument callbacks. These are registering a Facebook login callback inside a disposable
 * effect, routing a click offset to terms or privacy navigation, choosing a user status with a
 * confirmation step, or committing or reverting an edited text. The kind fixed at construction
 * decides how invoke casts each slot, so the slots must be filled in the order that kind expects.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import app.model.user.UserStatus
import app.onboarding2.UserStatusUiInfo
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class DialogCallbackLambda : Function1<Any?, Any> {
    private val kind: Int
    private val subject: Any?
    private val detail: Any?
    private val primary: Any?
    private val secondary: Any?
    private val tertiary: Any?

    constructor(
        subject: Any?,
        detail: Any?,
        primary: () -> Unit,
        secondary: Any?,
        tertiary: Function<*>,
        kind: Int
    ) {
        // For kind 0, subject is the LoginManager, detail the CallbackManager and primary,
        // secondary and tertiary the cancel, error and success handlers.
        this.kind = kind
        this.subject = subject
        this.detail = detail
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(
        initialText: String,
        onTextSaved: (String) -> Unit,
        hasError: State<Boolean>,
        text: MutableState<String>,
        isEditing: MutableState<Boolean>
    ) {
        // For kind 3 the text state sits in primary and the save callback in secondary, matching
        // the casts in the else branch of invoke.
        kind = 3
        subject = initialText
        secondary = onTextSaved
        detail = hasError
        primary = text
        tertiary = isEditing
    }

    constructor(
        userStatus: UserStatus,
        userStatusUiInfo: UserStatusUiInfo,
        onUserStatusSelected: (UserStatus) -> Unit,
        isChangeStatusDialogOpen: MutableState<Boolean>,
        pendingSelectedUserStatus: MutableState<UserStatus>
    ) {
        // For kind 2 the dialog flag goes in primary and the pending status in tertiary.
        kind = 2
        subject = userStatus
        detail = userStatusUiInfo
        secondary = onUserStatusSelected
        primary = isChangeStatusDialogOpen
        tertiary = pendingSelectedUserStatus
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val loginManager = subject as LoginManager
                val callbackManager = detail as CallbackManager
                val onAuthCancelled = primary as () -> Unit
                val onAuthError = secondary as (FacebookException) -> Unit
                val onAuthComplete = tertiary as (LoginResult) -> Unit
                val callback = object : FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        onAuthCancelled()
                    }

                    override fun onError(error: FacebookException) {
                        onAuthError(error)
                    }

                    override fun onSuccess(result: LoginResult) {
                        onAuthComplete(result)
                    }
                }
                // The callback is registered each time the effect runs, and the onDispose result
                // unregisters it from the same CallbackManager when the effect leaves or restarts.
                loginManager.registerCallback(callbackManager, callback)
                return (p1 as DisposableEffectScope).onDispose {
                    loginManager.unregisterCallback(callbackManager)
                }
            }

            1 -> {
                val offset = p1 as Int
                val annotatedString = subject as AnnotatedString
                val tnc = detail as String
                val onNavigateToTermsAndServices = primary as () -> Unit
                val privacyPolicy = secondary as String
                val onNavigateToPrivacyPolicy = tertiary as () -> Unit
                // p1 is a character offset; the first annotation found at that offset decides the
                // target, and with none the method returns without navigating.
                val link =
                    annotatedString.getStringAnnotations(start = offset, end = offset)
                        .firstOrNull() ?: return Unit
                // The item is compared with tnc first, so if both strings were equal the terms
                // link wins; an item matching neither does nothing.
                when (link.item) {
                    tnc -> {
                        onNavigateToTermsAndServices()
                    }

                    privacyPolicy -> {
                        onNavigateToPrivacyPolicy()
                    }
                }
            }

            2 -> {
                val status = p1 as UserStatus
                val userStatus = subject as UserStatus
                val userStatusUiInfo = detail as UserStatusUiInfo
                val onUserStatusSelected = secondary as (UserStatus) -> Unit
                val isChangeStatusDialogOpen = primary as MutableState<Boolean>
                val pendingSelectedUserStatus = tertiary as MutableState<UserStatus>
                // Example: a TEACHER whose UI info shows another status opens the confirm dialog
                // and stores the chosen status instead of calling onUserStatusSelected; every
                // other case selects at once.
                if (userStatus == UserStatus.TEACHER && userStatus != userStatusUiInfo.status) {
                    isChangeStatusDialogOpen.value = true
                    pendingSelectedUserStatus.value = status
                } else {
                    onUserStatusSelected(status)
                }
            }

            else -> {
                val initialText = subject as String
                val onTextSaved = secondary as (String) -> Unit
                val hasError = detail as State<Boolean>
                val text = primary as MutableState<String>
                val isEditing = tertiary as MutableState<Boolean>
                // Saves only when there is no error and the text differs from initialText;
                // otherwise the text is reset to initialText, so an edit with an error is
                // discarded. Editing ends in both cases.
                if (!hasError.value && initialText != text.value) {
                    onTextSaved(text.value)
                } else {
                    text.value = initialText
                }
                isEditing.value = false
            }
        }
        return Unit
    }
}

/*
 * Turns one bound callback into a call on a view model or listener: each constructor stores the
 * receiver with a function name and signature in the Kotlin function-reference base class, and
 * fixes an integer kind. invoke then switches on that kind, casts the event and receiver to the
 * types that branch expects, and runs the matching handler. The login and search-filter branches
 * change MutableStateFlow values in compare-and-set loops and then send analytics events. Sign-in
 * network work is started on the view model's viewModelScope, so it stops when that scope is
 * cancelled.
 */
package app.events

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.analytics.events.LoginNavigateEvent
import app.apple.signin.AppleSignInLauncher
import app.apple.signin.GoogleSignInCoroutine
import app.apple.signin.LoginUiState
import app.apple.signin.OnAppleSignInError
import app.apple.signin.OnAppleSignInResult
import app.apple.signin.OnFacebookSignInCompleted
import app.apple.signin.OnFacebookSignInError
import app.apple.signin.OnGoogleSignInCompleted
import app.apple.signin.OnGoogleSignInError
import app.apple.signin.OnEmailCtaButtonClick
import app.apple.signin.OnEmailTextChanged
import app.apple.signin.OnForgotPasswordClick
import app.apple.signin.OnPasswordTextChanged
import app.apple.signin.ResetPasswordCoroutine
import app.apple.signin.loginWithEmail
import app.apple.signin.loginWithFacebook
import app.apple.signin.updateProfileNames
import app.login.logging.WebViewLogger
import app.apple.signin.LoginViewModel
import app.account2.AccountSettingsViewModel
import app.account2.ProfileScreenAction
import app.login.LoginKind as AuthKind
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.analytics.events.SearchFilterSelectionEvent
import app.widgets.SearchFiltersUiState
import app.widgets.SearchViewModel
import search.FilterItemModel
import app.performance.PerformanceEvent
import app.performance2.PerformanceViewModel
import app.widgets.BooleanListener

/**
 * Funktionsreferens till en metod på mottagaren. [kind] väljer vilken
 * metod som anropas när referensen körs.
 */
class EventRouter : FunctionReferenceImpl, Function1<Any?, Any?> {

  /**
   * Set once by each constructor and never changed; invoke uses it alone to decide which cast and
   * handler apply.
   */
  val kind: Int

  /**
   * The cast of event and receiver depends on kind, so a reference built with a receiver of the
   * wrong type fails with ClassCastException only when invoked. The kinds that are not here stand
   * in EventRouterPending.kt and EventRouterLibrary.kt, out of the build (README says why).
   */
  override fun invoke(event: Any?): Any? = when (kind) {

    // Login events: the view model's dispatcher, analytics repository and state flow are read once
    // here and shared by every sub-branch.
    6 -> run {
      val authEvent = event as LoginViewModel.Event
      val vm = receiver as LoginViewModel
      val dispatcher = vm.ioDispatcher
      val analyticsRepository = vm.analyticsRepository
      val stateFlow = vm._state
      // A compare-and-set loop, the same pattern as MutableStateFlow.update: if another writer
      // changes the value between the read and the write, f runs again on the newer value, so f
      // must not have side effects.
      fun update(f: (LoginUiState) -> LoginUiState) {
        var prev: LoginUiState
        do { prev = stateFlow.value } while (!stateFlow.compareAndSet(prev, f(prev)))
      }
      when (authEvent) {
        is OnEmailTextChanged -> update {
          it.copy(email = authEvent.email, hasEmailError = false, emailSignInErrorMessage = null)
        }
        is OnPasswordTextChanged -> update { it.copy(password = authEvent.password) }
        LoginViewModel.Event.ShowEmailForm -> update { it.copy(isEmailDiscovered = true) }
        is OnEmailCtaButtonClick -> {
          val context = authEvent.context
          // This snapshot is taken before the updates below, so the password, the tracked
          // emailButton and the state passed to loginWithEmail all come from it, with isLoading
          // still as it was before the click.
          val state = stateFlow.value
          if (!Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matches(state.email)) {
            update { it.copy(hasEmailError = true, emailSignInErrorMessage = context.getString(2131951617)) }
          } else {
            update { it.copy(hasEmailError = false, emailSignInErrorMessage = null) }
            val password = state.password
            // Flags passwords that are only a number: "12345678" and "-1234567.5" match and are
            // rejected even though they are long enough, while "abcd1234" does not match and is
            // accepted.
            val numericOnly = Regex("-?[0-9]+(\\.[0-9]+)?").matches(password)
            if (password.length >= 8 && !numericOnly) {
              update { it.copy(hasPasswordError = false, emailSignInErrorMessage = null) }
              update { it.copy(isLoading = true, emailSignInErrorMessage = null) }
              analyticsRepository.track(state.emailButton.toEvent())
              // The login runs on the injected dispatcher, and isLoading is already true before it
              // starts.
              vm.viewModelScope.launch(dispatcher) { vm.loginWithEmail(state) }
            } else {
              update { it.copy(hasPasswordError = true, emailSignInErrorMessage = context.getString(2131951618)) }
            }
          }
        }
        LoginViewModel.Event.SwitchAuthKind -> {
          val state = stateFlow.value
          // The when has no else branch, so it covers exactly SignIn and SignUp and swaps one for
          // the other.
          val newKind = when (state.loginModel.loginContext) {
            AuthKind.SignIn -> AuthKind.SignUp
            AuthKind.SignUp -> AuthKind.SignIn
          }
          update {
            it.copy(
              loginModel = it.loginModel.copy(loginContext = newKind),
              hasEmailError = false,
              hasPasswordError = false,
              emailSignInErrorMessage = null
            )
          }
          // config comes from the snapshot taken before the update, so switching from SignIn to
          // SignUp logs SignIn as the context.
          val config = state.loginModel
          analyticsRepository.track(LoginNavigateEvent(config.loginContext.value, config.featureType.value))
        }
        LoginViewModel.Event.GoogleSignInClicked ->
          analyticsRepository.track(stateFlow.value.googleButton.toEvent())
        is OnGoogleSignInCompleted -> {
          val credential = authEvent.response
          update { it.copy(isLoading = true, emailSignInErrorMessage = null) }
          vm.viewModelScope.launch(dispatcher) { GoogleSignInCoroutine(vm, credential)() }
        }
        is OnGoogleSignInError -> {
          val error = authEvent.exception
          val cta = stateFlow.value.googleButton
          val message = error?.localizedMessage
          // Throws NullPointerException when the span has no failedType. The same applies to every
          // failedType!! and cancelledType!! below.
          analyticsRepository.track(cta.finish(cta.failedType!!, message))
          // When the exception is null, a generic Throwable is logged in its place.
          WebViewLogger.logError(null, error ?: Throwable("Google sign-in error"))
        }
        LoginViewModel.Event.AppleSignInClicked -> {
          update { it.copy(isAppleSignInDialogOpen = true) }
          analyticsRepository.track(stateFlow.value.appleButton.toEvent())
        }
        is OnAppleSignInResult -> {
          val url = authEvent.url
          val uri = Uri.parse(url)
          // Only the exact value "true" counts as success; code and client_secret must both be
          // present before the sign-in starts.
          if (uri.getQueryParameter("success") == "true") {
            val code = uri.getQueryParameter("code")
            val clientSecret = uri.getQueryParameter("client_secret")
            // A plain substring test on the whole URL, so "email" anywhere in it, not only as a
            // parameter name, reads the three profile parameters, which may each be null.
            if (url.contains("email")) {
              val firstName = uri.getQueryParameter("first_name")
              val lastName = uri.getQueryParameter("last_name")
              val email = uri.getQueryParameter("email")
              vm.viewModelScope.launch(dispatcher) { vm.updateProfileNames(email, firstName, lastName) }
            }
            if (code != null && clientSecret != null) {
              update { it.copy(isLoading = true, emailSignInErrorMessage = null) }
              vm.viewModelScope.launch(dispatcher) { AppleSignInLauncher(vm, code, clientSecret)() }
            }
          }
          // This runs whether or not the success branch above ran: any URL that contains
          // "success=", including "success=false", only closes the dialog. A URL without it is
          // recorded as an error and tracked as a failure.
          if (url.contains("success=")) {
            update { it.copy(isAppleSignInDialogOpen = false) }
          } else {
            val error = Exception("Missing 'success' in Apple sign-in result.")
            update { it.copy(error = error) }
            val cta = stateFlow.value.appleButton
            analyticsRepository.track(cta.finish(cta.failedType!!, "Unknown error"))
            WebViewLogger.logError("Apple sign-in error", error)
          }
        }
        is OnAppleSignInError -> {
          val error = authEvent.error
          update { it.copy(error = error) }
          val cta = stateFlow.value.appleButton
          analyticsRepository.track(cta.finish(cta.failedType!!, error.localizedMessage))
          WebViewLogger.logError(null, error)
        }
        LoginViewModel.Event.AppleSignInCancelled -> {
          update { it.copy(isAppleSignInDialogOpen = false) }
          val cta = stateFlow.value.appleButton
          analyticsRepository.track(cta.finish(cta.cancelledType!!, null))
        }
        // The social sign-in click and cancel events are tracked on facebookButton.
        LoginViewModel.Event.SocialSignInClicked ->
          analyticsRepository.track(stateFlow.value.facebookButton.toEvent())
        is OnFacebookSignInCompleted -> {
          val result = authEvent.token
          update { it.copy(isLoading = true, emailSignInErrorMessage = null) }
          vm.viewModelScope.launch(dispatcher) { vm.loginWithFacebook(result) }
        }
        is OnFacebookSignInError -> {
          val error = authEvent.exception
          update { it.copy(error = error) }
          val cta = stateFlow.value.facebookButton
          analyticsRepository.track(cta.finish(cta.failedType!!, error.localizedMessage))
          WebViewLogger.logError(null, error)
        }
        // Cancelling leaves the state unchanged and only tracks the cancel type.
        LoginViewModel.Event.SocialSignInCancelled -> {
          val cta = stateFlow.value.facebookButton
          analyticsRepository.track(cta.finish(cta.cancelledType!!, null))
        }
        // Opens the reset-password page; nothing else in the screen's state changes.
        is OnForgotPasswordClick -> vm.viewModelScope.launch { ResetPasswordCoroutine(vm, authEvent.context)() }
      }
      // Every branch returns Unit so that invoke matches Function1<Any?, Any?>.
      Unit
    }
    // Toggles a search filter. Each retry rebuilds the list from the latest value, so removed
    // reflects the attempt that succeeded. For example, with filters [A] and item A the new list
    // is [], and the tracked event has selected = false.
    5 -> run {
      val item = event as FilterItemModel
      val vm = receiver as SearchViewModel
      var prev: SearchFiltersUiState
      var removed: Boolean
      do {
        prev = vm.mutableFilters.value
        val newFilters = prev.filters.toMutableList()
        // remove compares with equals and removes only the first equal entry; the item is added at
        // the end if none is found.
        removed = newFilters.remove(item)
        if (!removed) newFilters.add(item)
      } while (!vm.mutableFilters.compareAndSet(prev, prev.copy(filters = newFilters)))
      // Nothing is tracked when analytics is null.
      vm.analytics?.track(SearchFilterSelectionEvent(item, !removed))
      Unit
    }

    // The performance screen's events, to its view model (onEvent is its handleEvent).
    8 -> run {
      (receiver as PerformanceViewModel).handleEvent(event as PerformanceEvent)
      Unit
    }

    // The search field's focus and text, to its view model.
    3 -> run {
      (receiver as BooleanListener).onChanged(event as Boolean)
      Unit
    }

    // Passes the text as a String to the receiver's setQuery.
    4 -> run {
      (receiver as SearchViewModel).setQuery(event as String)
      Unit
    }

    // The profile screen's actions, to its view model's onEvent.
    17 -> run {
      (receiver as AccountSettingsViewModel).onEvent(event as ProfileScreenAction)
      Unit
    }

    else -> throw IllegalArgumentException("EventRouter kind $kind is not built")
  }

  /**
   * Every constructor passes arity 1, the bound receiver, the owner class, the function name, a
   * JVM signature and flags 0 to the base class, and then fixes kind.
   */
  constructor(viewModel: AccountSettingsViewModel) :
    super(
      1, viewModel, AccountSettingsViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/home/account/ui/AccountSettingsViewModel\$Event;)V", 0
    ) {
    // This kind routes to the onEvent branch for profile actions.
    kind = 17
  }

  constructor(viewModel: PerformanceViewModel) :
    super(
      1, viewModel, PerformanceViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/performance/ui/PerformanceViewModel\$Event;)V", 0
    ) {
    kind = 8
  }

  /** The search field's focus (kind 3) and text (kind 4) on its listener. */
  constructor(kind: Int, listener: BooleanListener) :
    super(
      1, listener, BooleanListener::class.java, if (kind == 3) "onFocusChanged" else "onValueChange",
      if (kind == 3) "onFocusChanged(Z)V" else "onValueChange(Ljava/lang/String;)V", 0
    ) {
    // Any kind other than 3 gets the onValueChange name and signature, while invoke branches on
    // whatever integer is stored here.
    this.kind = kind
  }

  constructor(viewModel: SearchViewModel) :
    super(
      1, viewModel, SearchViewModel::class.java, "onFilterSelected",
      "onFilterSelected(Lcom/velratix/metronaut/core/model/search/FilterItemModel;)V", 0
    ) {
    // Filter clicks go to the toggle branch above.
    kind = 5
  }

  constructor(viewModel: LoginViewModel) :
    super(
      1, viewModel, LoginViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/login/ui/LoginViewModel\$Event;)V", 0
    ) {
    // Every login event is handled in the large kind 6 branch at the top of invoke.
    kind = 6
  }

}

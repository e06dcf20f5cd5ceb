package app.events

import android.net.Uri
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.account2.AccountSettingsViewModel
import app.account2.AccountUserViewModel
import app.account2.AccountViewModel
import app.account2.OpenLinkEffect
import app.analytics.events.LoginNavigateEvent
import app.analytics.events.SearchFilterSelectionEvent
import app.analytics.events.SubscribeClickedEvent
import app.apple.signin.LoginUiState
import app.apple.signin.LoginViewModel
import app.auth.AuthKind
import app.logging.AppLogger
import app.menu.LinkItem
import app.menu.MenuItemClickedEvent
import app.menu.SettingsItem
import app.menu.SignOutItem
import app.onboarding2.OnboardingViewModel
import app.performance2.PerformanceViewModel
import search.FilterItemModel
import app.session.SessionCleaner
import app.settings.NoPreferenceChange
import app.settings.PreferenceUpdate
import app.widgets.BooleanListener
import app.widgets.SearchFiltersUiState
import app.widgets.SearchViewModel
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

/**
 * Funktionsreferens till en metod på mottagaren. [kind] väljer vilken
 * metod som anropas när referensen körs.
 */
class EventRouter : FunctionReferenceImpl, Function1<Any?, Any?> {

  val kind: Int

  /**
   * Kinds 1 to 5 and 9 to 11 come through here, with owner, name and signature taken from the
   * companion tables. The other kinds have dedicated constructors, and the kind passed must match
   * one of the invoke branches.
   */
  constructor(kind: Int, receiver: Any?) :
    super(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
    this.kind = kind
  }

  /**
   * The cast of event and receiver depends on kind, so a reference built with a receiver of the
   * wrong type fails with ClassCastException only when invoked. Any kind outside 0 to 16 falls
   * through to the AccountSettingsViewModel branch, which kind 17 relies on.
   */
  override fun invoke(event: Any?): Any? = when (kind) {

    0 -> run {
      val keyEvent = (event as z0.b_2).a
      val input = receiver as I.E0
      // Control characters such as Enter or Backspace are not turned into text. They fall through
      // to the key-command path below.
      val textCommand = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
        val deadKeys = input.i
        val unicodeChar = keyEvent.unicodeChar

        // En död tangent sparas och kombineras med nästa tecken.
        val resolvedCodePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
          deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
          null
        } else {
          val pendingDeadKey = deadKeys.a
          if (pendingDeadKey != null) {
            // The pending accent is cleared before combining, so it applies to exactly one
            // following keystroke.
            deadKeys.a = null
            val combined = KeyCharacterMap.getDeadChar(pendingDeadKey, unicodeChar)
            // getDeadChar returns 0 when the accent cannot combine with this character. The typed
            // character is then emitted alone and the accent is dropped.
            if (combined != 0) combined else unicodeChar
          } else {
            unicodeChar
          }
        }

        // appendCodePoint writes two UTF-16 chars for code points above U+FFFF, so supplementary
        // characters survive intact.
        resolvedCodePoint?.let { W0.a_2(StringBuilder().appendCodePoint(it).toString(), 1) }
      } else {
        null
      }
      val selectionState = input.f
      val editable = input.d
      var consumed = false
      if (textCommand != null) {
        // When the input is not editable, consumed stays false so the key event can propagate
        // elsewhere.
        if (editable) {
          input.a(listOf(textCommand))
          selectionState.a = null
          consumed = true
        }
      } else if (oc.p_2.g(z0.c_2.K(keyEvent), 2)) {
        val keyCommand = input.j.v(keyEvent)
        if (keyCommand != 0) {
          // Commands 18 to 25 and 44 to 48 modify text and are skipped on non-editable input. Any
          // value outside 1 to 48 throws.
          val isEditCommand = when (keyCommand) {
            in 1..17, in 26..43 -> false
            in 18..25, in 44..48 -> true
            else -> throw NullPointerException()
          }
          if (!isEditCommand || editable) {
            // Starts as true; the action may clear it, and that decides whether the key counts as
            // consumed.
            val handled = Ref.BooleanRef()
            handled.element = true
            val action = I.D0_2(keyCommand, input, handled)
            val layoutResult = input.a.d()
            val value = input.c
            val selection = M.N(value, input.g, layoutResult, selectionState)
            action.invoke(selection)
            // The new value is pushed only when one of the two compared fields differs, so a no-op
            // command triggers no callback.
            if (!Q0.K_2.a(selection.f, value.b) || selection.g != value.a) {
              input.k.invoke(W0.A_2.a(value, selection.g, selection.f, 4))
            }
            val undoManager = input.h
            if (undoManager != null) {
              undoManager.f = true
            }
            consumed = handled.element
          }
        }
      }
      consumed
    }

    1 -> run {
      val update = event as Function0<*>
      val listeners = (receiver as I0.z_2).U0
      if (!listeners.j(update)) listeners.c(update)
      Unit
    }

    2 -> run {
      val direction = (event as n0.b_2).a
      val view = receiver as I0.z_2
      // For the isTab directions this returns false without running any focus search.
      val isTab = n0.b_2.a(direction, 7) || n0.b_2.a(direction, 8)
      when {
        isTab -> false
        else -> {
          val androidDirection = n0.d_2.A(direction)
            ?: error("Invalid focus direction")
          val focusedBounds = view.w()
          val foci = if (focusedBounds != null) app.colorspace.L_2.B(focusedBounds) else null
          val nextFocused = when {
            // Without focused bounds the search starts from the currently focused view; otherwise
            // it starts from the rectangle.
            foci == null -> FocusFinder.getInstance().findNextFocus(view, view.findFocus(), androidDirection)
            else -> FocusFinder.getInstance().findNextFocusFromRect(view, foci, androidDirection)
          }
          when {
            nextFocused != null -> n0.d_2.w(nextFocused, androidDirection, foci)
            else -> false
          }
        }
      }
    }

    3 -> run {
      (receiver as BooleanListener).onFocusChanged(event as Boolean)
      Unit
    }

    4 -> run {
      (receiver as SearchViewModel).onValueChange(event as String)
      Unit
    }

    // This is a compare-and-set retry loop. If another writer changes the filters between read and
    // write, the toggle is recomputed from the fresh value. The tracked event passes true when the
    // item was added and false when it was removed.
    5 -> run {
      val item = event as FilterItemModel
      val vm = receiver as SearchViewModel
      var prev: SearchFiltersUiState
      do {
        prev = vm.mutableFilters.value
        val newFilters = prev.filters.toMutableList()
        val removed = newFilters.remove(item)
        if (!removed) newFilters.add(item)
        vm.analytics?.track(SearchFilterSelectionEvent(item, !removed))
      } while (!vm.mutableFilters.compareAndSet(prev, prev.copy(filters = newFilters)))
      Unit
    }

    6 -> run {
      val authEvent = event as LoginViewModel.Event
      val vm = receiver as LoginViewModel
      val dispatcher = vm.ioDispatcher
      val analyticsRepository = vm.analyticsRepository
      val stateFlow = vm.stateFlow
      // f can run more than once under contention, so the lambdas passed here must only copy
      // state.
      fun update(f: (LoginUiState) -> LoginUiState) {
        var prev: LoginUiState
        do { prev = stateFlow.value } while (!stateFlow.compareAndSet(prev, f(prev)))
      }
      when (authEvent) {
        is LoginViewModel.Event.EmailTextChanged -> update {
          it.copy(email = authEvent.email, isEmailError = false, errorMessage = null)
        }
        is LoginViewModel.Event.PasswordTextChanged -> update { it.copy(password = authEvent.password) }
        LoginViewModel.Event.ShowEmailForm -> update { it.copy(isEmailFormVisible = true) }
        is LoginViewModel.Event.GoogleSignInRequested -> {
          val context = authEvent.context
          vm.viewModelScope.launch { vm.requestGoogleSignIn(context) }
        }
        is LoginViewModel.Event.SubmitClicked -> {
          val context = authEvent.context
          // The state is captured once. Validation and the sign-in call both use this snapshot, so
          // edits made afterwards are not included.
          val state = stateFlow.value
          if (!Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}").matches(state.email)) {
            update { it.copy(isEmailError = true, errorMessage = context.getString(2131951617)) }
          } else {
            update { it.copy(isEmailError = false, errorMessage = null) }
            val password = state.password
            // This matches "12345678" and "-1234.5678". The password must be at least 8 characters
            // and not purely numeric: "abcdefgh" passes, "12345678" fails.
            val numericOnly = Regex("-?[0-9]+(\\.[0-9]+)?").matches(password)
            if (password.length >= 8 && !numericOnly) {
              update { it.copy(isPasswordError = false, errorMessage = null) }
              update { it.copy(isLoading = true, errorMessage = null) }
              analyticsRepository.track(state.emailSignInCta.toSelectedEvent())
              vm.viewModelScope.launch(dispatcher) { vm.signInWithEmail(state) }
            } else {
              update { it.copy(isPasswordError = true, errorMessage = context.getString(2131951618)) }
            }
          }
        }
        LoginViewModel.Event.SwitchAuthKind -> {
          val state = stateFlow.value
          val newKind = when (state.authConfig.kind) {
            AuthKind.SignIn -> AuthKind.SignUp
            AuthKind.SignUp -> AuthKind.SignIn
          }
          update {
            it.copy(
              authConfig = it.authConfig.copy(kind = newKind),
              isEmailError = false,
              isPasswordError = false,
              errorMessage = null
            )
          }
          // config comes from the pre-toggle state, so the analytics event reports the kind being
          // left, not the new one.
          val config = state.authConfig
          analyticsRepository.track(LoginNavigateEvent(config.kind.analyticsName, config.from.analyticsName))
        }
        LoginViewModel.Event.GoogleSignInClicked ->
          analyticsRepository.track(stateFlow.value.googleSignInCta.toSelectedEvent())
        is LoginViewModel.Event.GoogleSignInResult -> {
          val credential = authEvent.credential
          update { it.copy(isLoading = true, errorMessage = null) }
          vm.viewModelScope.launch(dispatcher) { vm.signInWithGoogle(credential) }
        }
        is LoginViewModel.Event.GoogleSignInFailed -> {
          val error = authEvent.error
          val cta = stateFlow.value.googleSignInCta
          val message = error?.localizedMessage
          // Throws NullPointerException when the CTA has no errorLabel. The same applies to every
          // errorLabel!! and cancelLabel!! below.
          analyticsRepository.track(cta.toErrorEvent(cta.errorLabel!!, message))
          AppLogger.error(null, error ?: Throwable("Google sign-in error"))
        }
        LoginViewModel.Event.AppleSignInClicked -> {
          update { it.copy(showAppleSignIn = true) }
          analyticsRepository.track(stateFlow.value.appleSignInCta.toSelectedEvent())
        }
        is LoginViewModel.Event.AppleSignInRedirect -> {
          val url = authEvent.url
          val uri = Uri.parse(url)
          if (uri.getQueryParameter("success") == "true") {
            val code = uri.getQueryParameter("code")
            val clientSecret = uri.getQueryParameter("client_secret")
            // This is a substring test on the whole URL, not a check for an email parameter, so
            // any URL containing "email" triggers the profile save.
            if (url.contains("email")) {
              val firstName = uri.getQueryParameter("first_name")
              val lastName = uri.getQueryParameter("last_name")
              val email = uri.getQueryParameter("email")
              vm.viewModelScope.launch(dispatcher) { vm.saveAppleProfile(email, firstName, lastName) }
            }
            // Sign-in starts only when both code and client_secret are present. Otherwise
            // success=true leaves the loading state untouched.
            if (code != null && clientSecret != null) {
              update { it.copy(isLoading = true, errorMessage = null) }
              vm.viewModelScope.launch(dispatcher) { vm.signInWithApple(code, clientSecret) }
            }
          }
          // Any URL containing "success=", including success=false, closes the Apple sheet without
          // recording an error.
          if (url.contains("success=")) {
            update { it.copy(showAppleSignIn = false) }
          } else {
            val error = Exception("Missing 'success' in Apple sign-in result.")
            update { it.copy(error = error) }
            val cta = stateFlow.value.appleSignInCta
            analyticsRepository.track(cta.toErrorEvent(cta.errorLabel!!, "Unknown error"))
            AppLogger.error("Apple sign-in error", error)
          }
        }
        is LoginViewModel.Event.AppleSignInFailed -> {
          val error = authEvent.error
          update { it.copy(error = error) }
          val cta = stateFlow.value.appleSignInCta
          analyticsRepository.track(cta.toErrorEvent(cta.errorLabel!!, error.localizedMessage))
          AppLogger.error(null, error)
        }
        LoginViewModel.Event.AppleSignInCancelled -> {
          update { it.copy(showAppleSignIn = false) }
          val cta = stateFlow.value.appleSignInCta
          analyticsRepository.track(cta.toErrorEvent(cta.cancelLabel!!, null))
        }
        LoginViewModel.Event.SocialSignInClicked ->
          analyticsRepository.track(stateFlow.value.socialSignInCta.toSelectedEvent())
        is LoginViewModel.Event.SocialSignInResult -> {
          val result = authEvent.result
          update { it.copy(isLoading = true, errorMessage = null) }
          vm.viewModelScope.launch(dispatcher) { vm.signInWithSocial(result) }
        }
        is LoginViewModel.Event.SocialSignInFailed -> {
          val error = authEvent.error
          update { it.copy(error = error) }
          val cta = stateFlow.value.socialSignInCta
          analyticsRepository.track(cta.toErrorEvent(cta.errorLabel!!, error.localizedMessage))
          AppLogger.error(null, error)
        }
        // Unlike the Apple cancel, this leaves UI state unchanged and only records analytics.
        LoginViewModel.Event.SocialSignInCancelled -> {
          val cta = stateFlow.value.socialSignInCta
          analyticsRepository.track(cta.toErrorEvent(cta.cancelLabel!!, null))
        }
      }
      Unit
    }

    7 -> run {
      val onboardingEvent = event as OnboardingViewModel.Event
      val vm = receiver as OnboardingViewModel
      when (onboardingEvent) {
        OnboardingViewModel.Event.Start -> vm.viewModelScope.launch { vm.start() }
        OnboardingViewModel.Event.Skip -> vm.viewModelScope.launch { vm.skip() }
        OnboardingViewModel.Event.Continue -> vm.viewModelScope.launch { vm.continueOnboarding() }
        is OnboardingViewModel.Event.InstrumentSelected -> {
          val options = onboardingEvent.instrument.options
          vm.uiState.update {
            it.copy(options = options, accentColor = p0.t_2(onboardingEvent.colorValue))
          }
        }
        is OnboardingViewModel.Event.PageSelected -> {
          val page = onboardingEvent.page
          vm.viewModelScope.launch { vm.selectPage(page) }
        }
        is OnboardingViewModel.Event.LevelSelected -> {
          val level = onboardingEvent.level
          vm.viewModelScope.launch { vm.selectLevel(level) }
        }
        is OnboardingViewModel.Event.GoalSelected -> {
          val goal = onboardingEvent.goal
          vm.viewModelScope.launch { vm.selectGoal(goal) }
        }
        is OnboardingViewModel.Event.GenreSelected -> {
          val genre = onboardingEvent.genre
          vm.viewModelScope.launch { vm.selectGenre(genre) }
        }
        is OnboardingViewModel.Event.SoundToggled -> {
          val enabled = onboardingEvent.enabled
          vm.uiState.update { it.copy(isSoundEnabled = enabled) }
        }
        OnboardingViewModel.Event.Back -> vm.viewModelScope.launch { vm.goBack() }
        OnboardingViewModel.Event.Finish -> vm.viewModelScope.launch { vm.finish() }
      }
      Unit
    }

    8 -> run {
      (receiver as PerformanceViewModel).onEvent(event as PerformanceViewModel.Event)
      Unit
    }

    9 -> run {
      val direction = (event as n0.b_2).a
      val node = receiver as f1.m_2
      val view = f1.j_2.c(node)
      when {
        view.isFocused || view.hasFocus() -> n0.o_2.b
        else -> {
          val focusOwner = (H0.o_2.g(node) as I0.z_2).focusOwner
          val owner = H0.o_2.g(node) as View
          val rect = f1.j_2.b(focusOwner, owner, view)
          val achieved = n0.d_2.w(view, n0.d_2.A(direction), rect)
          if (achieved) n0.o_2.b else n0.o_2.c
        }
      }
    }

    10 -> run {
      val direction = (event as n0.b_2).a
      val node = receiver as f1.m_2
      val view = f1.j_2.c(node)
      when {
        !view.hasFocus() -> n0.o_2.b
        else -> {
          val focusOwner = (H0.o_2.g(node) as I0.z_2).focusOwner
          val owner = H0.o_2.g(node) as View
          when {
            view !is ViewGroup -> {
              // check throws IllegalStateException if the host view refuses focus.
              check(owner.requestFocus()) { "host view did not take focus" }
              n0.o_2.b
            }
            else -> {
              val rect = f1.j_2.b(focusOwner, owner, view)
              // Falls back to FOCUS_DOWN when the direction has no Android mapping, instead of
              // failing as kind 2 does.
              val androidDirection = n0.d_2.A(direction) ?: View.FOCUS_DOWN
              val restoreView = node.R
              val focused = when {
                // When node.R is set, the search starts from that view; otherwise it starts from
                // the rectangle of the current focus.
                restoreView != null -> FocusFinder.getInstance().findNextFocus(
                  owner as ViewGroup, restoreView, androidDirection
                )
                else -> FocusFinder.getInstance().findNextFocusFromRect(owner as ViewGroup, rect, androidDirection)
              }
              when {
                // Focus moves to the found view only if it passes f1.j_2.a against view. Otherwise
                // focus goes back to the host view.
                focused != null && f1.j_2.a(view, focused) -> {
                  focused.requestFocus(androidDirection, rect)
                  n0.o_2.c
                }
                else -> {
                  check(owner.requestFocus()) { "host view did not take focus" }
                  n0.o_2.b
                }
              }
            }
          }
        }
      }
    }

    11 -> run {
      val timeouts = event as jb.N?
      val config = (receiver as hb.i_2).w
      val builder = (hb.i_2.N.value as OkHttpClient).newBuilder()
      // newBuilder shares the original client's dispatcher. Setting a fresh one gives this client
      // its own request queue and limits. config.a runs afterwards and can still override it.
      builder.dispatcher(Dispatcher())
      config.a.invoke(builder)
      // Long.MAX_VALUE betyder ingen gräns, vilket OkHttp anger med 0.
      timeouts?.let { t ->
        t.b?.let {
          val millis = it.toLong()
          // A connect timeout of 5000 stays 5000 ms; Long.MAX_VALUE becomes 0.
          builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
        }
        t.c?.let {
          val millis = it.toLong()
          // A single value sets both the read and the write timeout.
          val v = if (millis == Long.MAX_VALUE) 0L else millis
          builder.readTimeout(v, TimeUnit.MILLISECONDS)
          builder.writeTimeout(v, TimeUnit.MILLISECONDS)
        }
      }
      builder.build()
    }

    12 -> run {
      val id = (event as Number).toLong()
      val storage = receiver as y4.b_2
      // Removal is serialized on the storage object, the same lock used by kinds 13 and 14.
      synchronized(storage) { storage.z(id, "events") }
      Unit
    }
    13 -> run {
      val id = (event as Number).toLong()
      val storage = receiver as y4.b_2
      synchronized(storage) { storage.z(id, "identifys") }
      Unit
    }
    14 -> run {
      val id = (event as Number).toLong()
      val storage = receiver as y4.b_2
      // When storage.v is below 4 this does nothing.
      synchronized(storage) { if (storage.v >= 4) storage.z(id, "identify_interceptor") }
      Unit
    }

    15 -> run {
      val e = event as AccountUserViewModel.Event
      val vm = receiver as AccountUserViewModel
      when (e) {
        AccountUserViewModel.Event.Load -> vm.viewModelScope.launch { vm.loadUser() }
        is AccountUserViewModel.Event.NameChanged -> {
          val name = e.name
          vm.viewModelScope.launch { vm.updateName(name) }
        }
        is AccountUserViewModel.Event.EmailChanged -> {
          val email = e.email
          // Email and password updates run on ioDispatcher. The name update runs on the
          // viewModelScope default, Dispatchers.Main.immediate.
          vm.viewModelScope.launch(vm.ioDispatcher) { vm.updateEmail(email) }
        }
        is AccountUserViewModel.Event.PasswordChanged -> {
          val password = e.password
          vm.viewModelScope.launch(vm.ioDispatcher) { vm.updatePassword(password) }
        }
        AccountUserViewModel.Event.LogoutClicked ->
          vm.uiState.update { it.copy(showLogoutDialog = true) }
        AccountUserViewModel.Event.LogoutDismissed ->
          vm.uiState.update { it.copy(showLogoutDialog = false) }
        AccountUserViewModel.Event.LogoutConfirmed -> vm.viewModelScope.launch(vm.ioDispatcher) { vm.logout() }
        AccountUserViewModel.Event.DeleteAccountClicked ->
          vm.uiState.update { it.copy(showDeleteAccountDialog = true) }
        AccountUserViewModel.Event.DeleteAccountDismissed ->
          vm.uiState.update { it.copy(showDeleteAccountDialog = false) }
        AccountUserViewModel.Event.DeleteAccountConfirmed ->
          vm.viewModelScope.launch(vm.ioDispatcher) { vm.deleteAccount() }
      }
      Unit
    }

    16 -> run {
      val e = event as AccountViewModel.Event
      val vm = receiver as AccountViewModel
      when (e) {
        AccountViewModel.Event.SettingsClicked -> vm.openItem(SettingsItem)
        is AccountViewModel.Event.ItemClicked -> vm.openItem(e.item)
        AccountViewModel.Event.SubscribeClicked -> {
          // The tracked user is read before subscribe starts, so it reflects the pre-subscription
          // state.
          vm.analytics.track(SubscribeClickedEvent(vm.uiState.value.user))
          vm.viewModelScope.launch(vm.ioDispatcher) { vm.subscribe() }
        }
        is AccountViewModel.Event.Refresh -> vm.viewModelScope.launch { vm.refresh() }
        AccountViewModel.Event.ScreenShown -> vm.viewModelScope.launch { vm.loadAccount() }
        AccountViewModel.Event.RetryClicked -> vm.viewModelScope.launch { vm.retry() }
        is AccountViewModel.Event.HelpClicked -> vm.support.openHelpCenter(e.context)
        is AccountViewModel.Event.RequestsClicked -> {
          val context = e.context
          // The request subject comes from a string resource, and every request is tagged
          // "android".
          val subject = context.resources.getString(2131951721)
          val config = RequestActivity.builder().withRequestSubject(subject).withTags("android").config()
          RequestListActivity.builder().show(context, config)
        }
      }
      Unit
    }

    else -> run {
      val e = event as AccountSettingsViewModel.Event
      val vm = receiver as AccountSettingsViewModel
      when (e) {
        AccountSettingsViewModel.Event.Load -> vm.viewModelScope.launch { vm.loadSettings() }
        AccountSettingsViewModel.Event.BackClicked -> vm.navigateBack()
        is AccountSettingsViewModel.Event.ItemClicked -> {
          val item = e.item
          val user = vm.uiState.value.user
          vm.analytics.track(MenuItemClickedEvent(item, user))
          // Every item is tracked. Only SignOutItem and LinkItem lead to further action here.
          if (item == SignOutItem) {
            vm.uiState.update { it.copy(showSignOutDialog = true) }
          } else if (item is LinkItem) {
            val effect = OpenLinkEffect(item.link)
            vm.viewModelScope.launch { vm.sendEffect(effect) }
          }
        }
        AccountSettingsViewModel.Event.SignOutDismissed ->
          vm.uiState.update { it.copy(showSignOutDialog = false) }
        AccountSettingsViewModel.Event.SignOutConfirmed -> {
          // The dialog flag is cleared before the session is wiped and navigation happens.
          vm.uiState.update { it.copy(showSignOutDialog = false) }
          SessionCleaner.clear(vm.application)
          vm.navigateBack()
        }
        is AccountSettingsViewModel.Event.PreferenceChanged -> {
          when (val change = e.change) {
            is NoPreferenceChange -> Unit
            is PreferenceUpdate -> {
              val option = change.option
              // The save runs asynchronously on ioDispatcher while the UI shows the new option at
              // once, before the save has finished.
              vm.viewModelScope.launch(vm.ioDispatcher) { vm.savePreference(option) }
              vm.uiState.update { it.copy(preferences = it.preferences.copy(selectedOption = option)) }
            }
          }
        }
      }
      Unit
    }
  }

  constructor(input: I.E0) :
    super(1, input, I.E0::class.java, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0) {
    kind = 0
  }

  constructor(viewModel: LoginViewModel) :
    super(
      1, viewModel, LoginViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/login/ui/LoginViewModel\$Event;)V", 0
    ) {
    kind = 6
  }

  constructor(viewModel: OnboardingViewModel) :
    super(
      1, viewModel, OnboardingViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/onboarding/preferences/OnboardingViewModel\$Event;)V", 0
    ) {
    kind = 7
  }

  constructor(viewModel: PerformanceViewModel) :
    super(
      1, viewModel, PerformanceViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/performance/ui/PerformanceViewModel\$Event;)V", 0
    ) {
    kind = 8
  }

  /**
   * Meant for kinds 12, 13 and 14. Any other kind gets the removeEvent name and signature but
   * still dispatches on its own kind in invoke.
   */
  constructor(storage: y4.b_2, kind: Int) :
    super(1, storage, y4.b_2::class.java, storageNameOf(kind), storageSignatureOf(kind), 0) {
    this.kind = kind
  }

  constructor(viewModel: AccountSettingsViewModel) :
    super(
      1, viewModel, AccountSettingsViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/home/account/ui/AccountSettingsViewModel\$Event;)V", 0
    ) {
    // 17 has no explicit branch in invoke; it is handled by the else branch.
    kind = 17
  }

  constructor(viewModel: AccountUserViewModel) :
    super(
      1, viewModel, AccountUserViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/home/account/ui/AccountUserViewModel\$Event;)V", 0
    ) {
    kind = 15
  }

  constructor(viewModel: AccountViewModel) :
    super(
      1, viewModel, AccountViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/home/account/ui/AccountViewModel\$Event;)V", 0
    ) {
    kind = 16
  }

  private companion object {
    /**
     * Kind 1 and any unlisted kind share the registerOnEndApplyChangesListener entries below.
     */
    fun ownerOf(kind: Int): Class<*> = when (kind) {
      2 -> I0.z_2::class.java
      3, 4 -> BooleanListener::class.java
      5 -> SearchViewModel::class.java
      9, 10 -> f1.m_2::class.java
      11 -> hb.i_2::class.java
      else -> I0.z_2::class.java
    }

    fun nameOf(kind: Int): String = when (kind) {
      2 -> "onMoveFocusInChildren"
      3 -> "onFocusChanged"
      4 -> "onValueChange"
      5 -> "onFilterSelected"
      9 -> "onEnter"
      10 -> "onExit"
      11 -> "createOkHttpClient"
      else -> "registerOnEndApplyChangesListener"
    }

    fun signatureOf(kind: Int): String = when (kind) {
      2 -> "onMoveFocusInChildren-3ESFkO8(I)Z"
      3 -> "onFocusChanged(Z)V"
      4 -> "onValueChange(Ljava/lang/String;)V"
      5 -> "onFilterSelected(Lcom/velratix/metronaut/core/model/search/FilterItemModel;)V"
      9 -> "onEnter-3ESFkO8(I)Landroidx/compose/ui/focus/FocusRequester;"
      10 -> "onExit-3ESFkO8(I)Landroidx/compose/ui/focus/FocusRequester;"
      11 -> "createOkHttpClient(Lio/ktor/client/plugins/HttpTimeout\$HttpTimeoutCapabilityConfiguration;)Lokhttp3/OkHttpClient;"
      else -> "registerOnEndApplyChangesListener(Lkotlin/jvm/functions/Function0;)V"
    }

    fun storageNameOf(kind: Int): String = when (kind) {
      13 -> "removeIdentify"
      14 -> "removeInterceptedIdentify"
      else -> "removeEvent"
    }

    fun storageSignatureOf(kind: Int): String = when (kind) {
      13 -> "removeIdentify(J)V"
      14 -> "removeInterceptedIdentify(J)V"
      else -> "removeEvent(J)V"
    }
  }
}

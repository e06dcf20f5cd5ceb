// The app's branches of EventRouter that wait on their view models and events (README says
// which): onboarding (7) and the login kind's (6) Google sign-in request;
// the account's (15, 16 and the first body of 17) are in EventRouterAccountCopies.kt. Each goes
// back into EventRouter once what it calls compiles.

import app.account2.AccountSettingsViewModel
import app.account2.AccountUserViewModel
import app.account2.AccountViewModel
import app.account2.OpenLinkEffect
import app.analytics.events.SearchFilterSelectionEvent
import app.analytics.events.SubscribeClickedEvent
import app.logging.AppLogger
import app.menu.LinkItem
import app.menu.MenuItemClickedEvent
import app.menu.SettingsItem
import app.menu.SignOutItem
import app.onboarding2.OnboardingViewModel
import search.FilterItemModel
import app.session.SessionCleaner
import app.settings.NoPreferenceChange
import app.settings.PreferenceUpdate
import app.widgets.BooleanListener
import app.widgets.SearchFiltersUiState
import app.widgets.SearchViewModel
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity
import androidx.lifecycle.viewModelScope
import app.apple.signin.LoginViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

  /**
   * Owner, name and signature come from the companion tables by kind, so a kind missing from them
   * gets I0.z_2 and registerOnEndApplyChangesListener.
   */
  constructor(kind: Int, receiver: Any?) :
    super(1, receiver, ownerOf(kind), nameOf(kind), signatureOf(kind), 0) {
    this.kind = kind
  }


    6 -> run {  // the Google sign-in request, which waits on requestGoogleSignIn
      when (authEvent) {
        is LoginViewModel.Event.GoogleSignInRequested -> {
          val context = authEvent.context
          vm.viewModelScope.launch { vm.requestGoogleSignIn(context) }
        }
      }
    }

    /**
     * Kind 7 sends onboarding events to OnboardingViewModel: navigation and selections launch
     * suspend calls, while instrument and sound changes update uiState directly.
     */
    7 -> run {
      val onboardingEvent = event as OnboardingViewModel.Event
      val vm = receiver as OnboardingViewModel
      when (onboardingEvent) {
        // Each event launches its own coroutine and nothing waits for the previous one, so quick
        // repeated events can run their calls at the same time.
        OnboardingViewModel.Event.Start -> vm.viewModelScope.launch { vm.start() }
        OnboardingViewModel.Event.Skip -> vm.viewModelScope.launch { vm.skip() }
        OnboardingViewModel.Event.Continue -> vm.viewModelScope.launch { vm.continueOnboarding() }
        is OnboardingViewModel.Event.InstrumentSelected -> {
          // The options come from the selected instrument, and the accent colour is built from
          // colorValue through p0.t_2, both in a single update.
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
          // The sound toggle only changes uiState and launches nothing.
          vm.uiState.update { it.copy(isSoundEnabled = enabled) }
        }
        OnboardingViewModel.Event.Back -> vm.viewModelScope.launch { vm.goBack() }
        OnboardingViewModel.Event.Finish -> vm.viewModelScope.launch { vm.finish() }
      }
      Unit
    }

  /**
   * This constructor fixes kind 7 and names OnboardingViewModel.onEvent with its JVM signature.
   */
  constructor(viewModel: OnboardingViewModel) :
    super(
      1, viewModel, OnboardingViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/onboarding/preferences/OnboardingViewModel\$Event;)V", 0
    ) {
    kind = 7
  }

  private companion object {
    /**
     * The three tables must agree kind by kind; kinds 3 and 4 share an owner but differ in name
     * and signature.
     */
    fun ownerOf(kind: Int): Class<*> = when (kind) {
      2 -> I0.z_2::class.java
      3, 4 -> BooleanListener::class.java
      5 -> SearchViewModel::class.java
      9, 10 -> f1.m_2::class.java
      11 -> hb.i_2::class.java
      else -> I0.z_2::class.java
    }

    /**
     * Every unlisted kind, including 0 and 1, falls to the else entry in all three tables.
     */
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

    /**
     * Signatures for kinds 2, 9 and 10 use the mangled names that take an Int direction.
     */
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
  }

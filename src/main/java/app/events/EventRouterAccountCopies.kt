// EventRouter kinds 15 and 16 and the first commit's body of kind 17, moved out of EventRouterPending.kt
// unchanged: second vocabularies for the account's profile (AccountUserViewModel.Event,
// AccountSettingsViewModel.Event) and overview (AccountViewModel.Event). The profile's actions reach
// AccountSettingsViewModel.onEvent through the built kind 17, and the overview's are ProfileViewModel's and
// AccountEffectHandler's; these stay out (POLICY §2).

    15 -> run {
      // The event and the receiver are cast to this kind's own types, so the kind set in the
      // constructor must match the view model passed in, or the call fails here with
      // ClassCastException.
      val e = event as AccountUserViewModel.Event
      val vm = receiver as AccountUserViewModel
      when (e) {
        // Suspending work is launched in viewModelScope, so it is cancelled when the view model is
        // cleared, and the router returns without waiting for it.
        AccountUserViewModel.Event.Load -> vm.viewModelScope.launch { vm.loadUser() }
        is AccountUserViewModel.Event.NameChanged -> {
          val name = e.name
          vm.viewModelScope.launch { vm.updateName(name) }
        }
        is AccountUserViewModel.Event.EmailChanged -> {
          val email = e.email
          // Email and password updates run on ioDispatcher, while name updates run on the scope's
          // own dispatcher.
          vm.viewModelScope.launch(vm.ioDispatcher) { vm.updateEmail(email) }
        }
        is AccountUserViewModel.Event.PasswordChanged -> {
          val password = e.password
          vm.viewModelScope.launch(vm.ioDispatcher) { vm.updatePassword(password) }
        }
        // Opening or dismissing a dialog only flips a flag through update, which applies the copy
        // atomically; only the confirm events launch the real logout or deletion, on ioDispatcher.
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
      // Each branch ends in Unit so the run block has the same value for every event, whatever its
      // when arm returns, such as the Job from launch.
      Unit
    }

    16 -> run {
      val e = event as AccountViewModel.Event
      val vm = receiver as AccountViewModel
      when (e) {
        // SettingsClicked goes through the same openItem path as an ItemClicked carrying
        // SettingsItem.
        AccountViewModel.Event.SettingsClicked -> vm.openItem(SettingsItem)
        is AccountViewModel.Event.ItemClicked -> vm.openItem(e.item)
        AccountViewModel.Event.SubscribeClicked -> {
          // The click is tracked at once with the user held in uiState at that moment, before
          // subscribe starts on ioDispatcher.
          vm.analytics.track(SubscribeClickedEvent(vm.uiState.value.user))
          vm.viewModelScope.launch(vm.ioDispatcher) { vm.subscribe() }
        }
        is AccountViewModel.Event.Refresh -> vm.viewModelScope.launch { vm.refresh() }
        AccountViewModel.Event.ScreenShown -> vm.viewModelScope.launch { vm.loadAccount() }
        AccountViewModel.Event.RetryClicked -> vm.viewModelScope.launch { vm.retry() }
        is AccountViewModel.Event.HelpClicked -> vm.support.openHelpCenter(e.context)
        is AccountViewModel.Event.RequestsClicked -> {
          val context = e.context
          // The subject is read from a string resource by its numeric id, and the config carries
          // that subject and the "android" tag into the request list screen, which opens with the
          // event's context.
          val subject = context.resources.getString(2131951721)
          val config = RequestActivity.builder().withRequestSubject(subject).withTags("android").config()
          RequestListActivity.builder().show(context, config)
        }
      }
      Unit
    }


    else -> run {
      // Any kind not matched above lands here, so every other kind routed to this branch must
      // carry an AccountSettingsViewModel and its Event.
      val e = event as AccountSettingsViewModel.Event
      val vm = receiver as AccountSettingsViewModel
      when (e) {
        AccountSettingsViewModel.Event.Load -> vm.viewModelScope.launch { vm.loadSettings() }
        AccountSettingsViewModel.Event.BackClicked -> vm.navigateBack()
        is AccountSettingsViewModel.Event.ItemClicked -> {
          val item = e.item
          val user = vm.uiState.value.user
          // Every item click is tracked first, whatever the item; SignOutItem then only opens the
          // confirm dialog, a LinkItem sends an OpenLinkEffect, and any other item does nothing
          // more here.
          vm.analytics.track(MenuItemClickedEvent(item, user))
          if (item == SignOutItem) {
            vm.uiState.update { it.copy(showSignOutDialog = true) }
          } else if (item is LinkItem) {
            val effect = OpenLinkEffect(item.link)
            vm.viewModelScope.launch { vm.sendEffect(effect) }
          }
        }
        AccountSettingsViewModel.Event.SignOutDismissed ->
          vm.uiState.update { it.copy(showSignOutDialog = false) }
        // The dialog is closed, the session is cleared with the application and the screen
        // navigates back, in that order on the calling thread.
        AccountSettingsViewModel.Event.SignOutConfirmed -> {
          vm.uiState.update { it.copy(showSignOutDialog = false) }
          SessionCleaner.clear(vm.application)
          vm.navigateBack()
        }
        is AccountSettingsViewModel.Event.PreferenceChanged -> {
          when (val change = e.change) {
            is NoPreferenceChange -> Unit
            is PreferenceUpdate -> {
              val option = change.option
              // The save is launched on ioDispatcher while uiState is updated at once, so the new
              // option shows as selected before the save completes, whatever its outcome.
              vm.viewModelScope.launch(vm.ioDispatcher) { vm.savePreference(option) }
              vm.uiState.update { it.copy(preferences = it.preferences.copy(selectedOption = option)) }
            }
          }
        }
      }
      Unit
    }

  /**
   * The super arguments give arity 1, the receiver, its class, the method name and its JVM
   * signature; kind picks the branch that runs for this reference.
   */
  constructor(viewModel: AccountUserViewModel) :
    super(
      1, viewModel, AccountUserViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/home/account/ui/AccountUserViewModel\$Event;)V", 0
    ) {
    kind = 15
  }

  /**
   * Same as above, with kind 16 for AccountViewModel.onEvent.
   */
  constructor(viewModel: AccountViewModel) :
    super(
      1, viewModel, AccountViewModel::class.java, "onEvent",
      "onEvent(Lcom/velratix/metronaut/home/account/ui/AccountViewModel\$Event;)V", 0
    ) {
    kind = 16
  }


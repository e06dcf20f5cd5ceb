package app.apple.signin

/** An event of the login screen: the name its On* classes give [LoginViewModel.Event]. */
typealias AuthEvent = LoginViewModel.Event

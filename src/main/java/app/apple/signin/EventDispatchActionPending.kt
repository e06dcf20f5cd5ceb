// Kinds 1 and 2 of EventDispatchAction, moved out of it: a provider button's request (with the
// context) and its tracked click. They wait on OnFirstProviderClick, OnSecondProviderClick,
// FirstProviderAction, SecondProviderAction and the view model's requestGoogleSignIn, which the
// first commit lacks (README says so).

import actions.FirstProviderAction
import actions.SecondProviderAction
import app.account2.OnActionEvent
import app.events.OnFirstProviderClick
import app.events.OnSecondProviderClick

            1 -> {
                // Provider clicks send two events in this order: the click carrying the context,
                // then the matching action event.
                onEvent(OnFirstProviderClick(context))
                onEvent(OnActionEvent(FirstProviderAction))
            }
            else -> {
                onEvent(OnSecondProviderClick(context))
                onEvent(OnActionEvent(SecondProviderAction))
            }

// ScreenEffectFunction1's kinds 1 and 2, out of the build: compiled-form Compose (POLICY §4). Each builds a
// ComposableLambdaImpl (`a_2(key, block, true)`) by hand: the filters sheet's LazyColumn of sections and
// the login destination's content. The Search tab's filters sheet (app.home2.DiscoverRoute) is the
// source form of the first.

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import app.actions.ActionDispatcher
import app.apple.signin.LegalLinkAction
import app.login.model.LoginModel
import app.login.screen.LoginScreenContent
import app.login.theme.LoginThemeTokens
import app.ui2.IndexedItemLambda
import app.ui2.NullLambda
import app.ui2.SectionItemLambda
import com.velratix.metronaut.core.navigation.LoginNavRoute
import com.velratix.metronaut.login.ui.LoginActivity
import app.state.a_2

        1 -> {
          val lazyListScope = p1 as LazyListScope
          val sections = first as List<Any?>
          val filters = second as List<Any?>
          val setFilter = third as (Any?) -> Unit

          // The LazyColumn gets one row per section; the filters and setFilter reach a row only
          // through itemContent, which is built from the same sections list so that indices line
          // up.
          val size = sections.size
          val contentType = IndexedItemLambda(NullLambda.INSTANCE, sections, 0)
          val itemContent = SectionItemLambda(sections, filters, setFilter, 0)
          // With a null key, rows are identified by position: if the sections list is reordered, a
          // row's remembered state stays with its index rather than following its section.
          lazyListScope.items(size, null, contentType, a_2(-632812321, itemContent, true))
          return Unit
        }

        // Registers the login destination on the navigation graph
        2 -> {
          val navGraphBuilder = p1 as NavGraphBuilder
          val loginModel = first as LoginModel
          val activity = second as LoginActivity
          val webApp = third as Lazy<*>
          // One LegalLinkAction class serves both legal links, told apart only by the last
          // argument (0 for terms, 1 for privacy). Swapping the numbers swaps the pages opened.
          val onNavigateToTermsAndServices = LegalLinkAction(activity, webApp, 0)
          val onNavigateToPrivacyPolicy = LegalLinkAction(activity, webApp, 1)
          val onNavigateBack = ActionDispatcher(6, activity)
          val enter = LoginThemeTokens.enterTransition
          val exit = LoginThemeTokens.exitTransition
          val content = LoginScreenContent(
            loginModel,
            onNavigateToTermsAndServices,
            onNavigateToPrivacyPolicy,
            onNavigateBack
          )
          // The Login route class is registered with an empty type map, so its route carries no
          // arguments that need custom NavTypes.
          navGraphBuilder.destination(
            ComposeNavigatorDestinationBuilder(
              navGraphBuilder.provider.getNavigator(ComposeNavigator::class.java),
              LoginNavRoute.Login::class,
              emptyMap(),
              a_2(1170413119, content, true)
            ).apply {
              enterTransition = enter
              exitTransition = exit
              // The same enter and exit transitions are reused for pop, so going back animates
              // like going forward.
              popEnterTransition = enter
              popExitTransition = exit
              // A null sizeTransform means no size animation between the outgoing and incoming
              // destinations.
              sizeTransform = null
            }
          )
          return Unit
        }


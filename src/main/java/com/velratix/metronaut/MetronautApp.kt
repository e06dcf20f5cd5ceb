package com.velratix.metronaut

import androidx.compose.ui.platform.LocalContext
import app.onboarding.PaywallCheckJob
import androidx.navigation.toRoute
import app.performance2.PerformanceRoute
import com.velratix.metronaut.core.navigation.PerformanceNavRoute
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.LifecycleStartEffect
import app.data.UserRepository
import app.ui.screens2.ScreenEffectFunction1
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.home2.HomeScreen
import app.onboarding2.OnboardingHost
import app.onboarding3.Home
import app.onboarding3.LoaderJobOwner
import com.velratix.metronaut.core.navigation.HomeNavRoute
import com.velratix.metronaut.core.navigation.OnboardingNavRoute
import org.koin.compose.KoinContext
import org.koin.compose.koinInject

/**
 * The app's root: once the start destination is resolved (the splash stays until then), home
 * for a signed-in user, onboarding otherwise.
 */
@Composable
fun MetronautApp() = KoinContext { MetronautRoot() }

@Composable
private fun MetronautRoot(loader: LoaderJobOwner = koinInject(), userRepository: UserRepository = koinInject()) {
    // Each time the app comes to the front the session is kept up: the country code for a user
    // without a token, a fresh token for one with it.
    val scope = rememberCoroutineScope()
    LifecycleStartEffect(userRepository) { ScreenEffectFunction1(scope, Dispatchers.IO, userRepository, 5)(this) as LifecycleStopOrDisposeEffectResult }
    val result by loader.startDestination.collectAsState()
    val target = result?.getOrNull() ?: return
    val navController = rememberNavController()
    MaterialTheme {
        NavHost(navController, startDestination = target.navRoute()) {
            composable<HomeNavRoute> { HomeScreen(navController) }
            composable<PerformanceNavRoute> {
                PerformanceRoute(it.toRoute(), onClose = { navController.popBackStack() }, onPieceSelected = { next ->
                    navController.navigate(next) { popUpTo<PerformanceNavRoute> { inclusive = true } }
                })
            }
            composable<OnboardingNavRoute> {
                // At the end of the onboarding, PaywallCheckJob decides whether the paywall shows.
                val paywallCheck = PaywallCheckJob(Dispatchers.IO, koinInject(), koinInject(), koinInject(), LocalContext.current, koinInject())
                OnboardingHost(onFinished = {
                    scope.launch {
                        paywallCheck(this)
                        navController.navigate(Home(fromOnboarding = true).navRoute()) {
                            popUpTo<OnboardingNavRoute> { inclusive = true }
                        }
                    }
                })
            }
        }
    }
}

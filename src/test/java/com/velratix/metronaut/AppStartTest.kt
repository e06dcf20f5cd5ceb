package com.velratix.metronaut

import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.analytics.keys.AnalyticsKey
import com.appsflyer.AppsFlyerLib
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velratix.metronaut.core.database.AppDatabase
import app.onboarding2.SplashRoute
import app.onboarding3.Home
import app.onboarding3.LoaderJobOwner
import app.onboarding3.NavigationTarget
import app.onboarding3.Onboarding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.UserRepository

/** The app as Android starts it: MetronautApplication first. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() {
        GlobalContext.get().get<AppDatabase>().close()
        stopKoin()
    }

    @Test
    fun theApplicationStartsItsGraphAndTheOutsideSdks() {
        val app = RuntimeEnvironment.getApplication()

        assertTrue(app is MetronautApplication)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(AppsFlyerLib.getInstance().isStarted)
        val koin = GlobalContext.get()
        // The signed-out user row, and the analytics defaults taken from it.
        assertEquals(false, koin.get<UserRepository>().loadCurrentUser()!!.hasValidToken())
        val analytics = koin.get<AnalyticsRepository>() as AnalyticsRepositoryStandIn
        assertEquals(false, analytics.userProperties[AnalyticsKey.IS_PAYING])
    }

    private fun startDestination(): NavigationTarget = runBlocking {
        val owner = GlobalContext.get().get<LoaderJobOwner>()
        val target = owner.startDestination.filterNotNull().first().getOrThrow()
        assertEquals(false, owner.isBusy())
        target
    }

    @Test
    fun aNewUserStartsInOnboarding() {
        assertEquals(Onboarding(SplashRoute), startDestination())
    }

    @Test
    fun aSignedInUserStartsAtHome() {
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = "token"))

        assertEquals(Home(false), startDestination())
    }
}

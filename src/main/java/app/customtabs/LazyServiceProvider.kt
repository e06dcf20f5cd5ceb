package app.customtabs

import app.analytics.AnalyticsRepository
import app.koin.KoinContextProvider
import app.koinscope.KoinScopes
import app.login.logging.LoginViewModel
import kotlin.jvm.internal.Lambda

class LazyServiceAccessor(
    val owner: KoinContextProvider,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 0 resolves AnalyticsRepository, and any other value resolves LoginViewModel, both from
     * the root scope on each call.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (owner.koin().scopeHolder as KoinScopes).rootScope.get(
                AnalyticsRepository::class,
                null,
                null
            )
            else -> (owner.koin().scopeHolder as KoinScopes).rootScope.get(
                LoginViewModel::class,
                null,
                null
            )
        }
    }
}

/*
 * Wraps a Koin lookup in a zero-argument function owned by a KoinComponent. Nothing is cached, so
 * every invocation repeats the registry lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.customtabs

import app.analytics.AnalyticsRepository
import app.webview.WebViewUrlBuilder
import org.koin.core.component.KoinComponent as KoinContextProvider
import org.koin.core.registry.ScopeRegistry as KoinScopes
import kotlin.jvm.internal.Lambda

/**
 * The arity 0 passed to Lambda matches the () -> Any? that this class implements.
 */
class LazyServiceAccessor(
    val owner: KoinContextProvider,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 0 resolves AnalyticsRepository, and any other value resolves WebViewUrlBuilder, both from
     * the root scope on each call.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // A null qualifier and null parameters resolve the unqualified definition.
            0 -> (owner.getKoin().scopeRegistry as KoinScopes).rootScope.get(
                AnalyticsRepository::class,
                null,
                null
            )
            else -> (owner.getKoin().scopeRegistry as KoinScopes).rootScope.get(
                WebViewUrlBuilder::class,
                null,
                null
            )
        }
    }
}

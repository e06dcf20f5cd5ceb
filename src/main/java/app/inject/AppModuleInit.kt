/*
 * Builds one of three results, chosen by kind, from the held Context. Kinds 0 and 1 take a Koin
 * Module and register a root-scope singleton whose factory is a ContextProvider with the same
 * kind. Kind 0 registers it under Application and also maps Context to that factory, while kind 1
 * registers it under Context only. Any other kind takes a saved Bundle, builds a controller
 * through UiHelpers, copies navigation back-stack state from the Bundle into it and returns it.
 */
package app.inject

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavBackStackEntryState
import app.ui.util.UiHelpers
import definition.BeanDefinition
import org.koin.core.definition.Kind
import definition.KoinDefinition
import org.koin.core.definition.indexKey
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.jvm.internal.Lambda

class AppModuleInit(val context: Context, val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val moduleBuilder = p1 as Module
                val factory = ContextProvider(context, 0)
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                val beanDef = BeanDefinition(
                    scopeQualifier = scopeQualifier,
                    primaryType = Application::class,
                    qualifier = null,
                    definition = factory,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList()
                )
                val beanFactory = SingleInstanceFactory(beanDef)
                moduleBuilder.indexPrimaryType(beanFactory)
                // When the module is marked for creation at start, the factory is also queued so
                // the singleton is built eagerly rather than on first lookup.
                if (moduleBuilder._createdAtStart) moduleBuilder.prepareForCreationAtStart(beanFactory)
                KoinDefinition(moduleBuilder, beanFactory)
                // Context is added as a secondary type only after the primary index entry exists.
                // The next two lines put the same factory under the Context key, so resolving
                // Application or Context returns the one instance. Assigning the key replaces any
                // earlier Context mapping in this module.
                beanDef.secondaryTypes = beanDef.secondaryTypes + Context::class
                val secondaryKey = indexKey(Context::class, null, scopeQualifier)
                moduleBuilder.mappings[secondaryKey] = beanFactory
                return Unit
            }
            1 -> {
                val moduleBuilder = p1 as Module
                val factory = ContextProvider(context, 1)
                val scopeQualifier = ScopeRegistry.rootScopeQualifier
                val beanDef = BeanDefinition(
                    scopeQualifier = scopeQualifier,
                    primaryType = Context::class,
                    qualifier = null,
                    definition = factory,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList()
                )
                val beanFactory = SingleInstanceFactory(beanDef)
                moduleBuilder.indexPrimaryType(beanFactory)
                if (moduleBuilder._createdAtStart) moduleBuilder.prepareForCreationAtStart(beanFactory)
                KoinDefinition(moduleBuilder, beanFactory)
                return Unit
            }
            else -> {
                // Restores the saved navigation state into a freshly created controller.
                val saved = p1 as Bundle?
                val controller = UiHelpers.createConfiguredController(context)
                if (saved != null) {
                    // Setting the class loader first lets the parcelables read below be rebuilt
                    // with the controller's classes.
                    saved.classLoader = controller.context.classLoader
                    controller.navigatorState = saved.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStack = saved.getParcelableArray("android-support-nav:controller:backStack")
                    val entryStates = controller.entryStates
                    // Clearing first keeps states from an earlier restore out of the map being
                    // refilled.
                    entryStates.clear()
                    val backStackDestIds = saved.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = saved.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and entry ids are paired by position, and when either list
                    // is absent no ids are restored.
                    if (backStackDestIds != null && backStackIds != null) {
                        backStackDestIds.forEachIndexed { index, destId ->
                            controller.entryIds[destId] = backStackIds[index]
                        }
                    }
                    val backStackStateIds = saved.getStringArrayList("android-support-nav:controller:backStackStates")
                    backStackStateIds?.let { ids ->
                        for (id in ids) {
                            // An id whose state array is missing is skipped instead of getting an
                            // empty deque.
                            val savedStates = saved.getParcelableArray("android-support-nav:controller:backStackStates:$id") ?: continue
                            val deque = ArrayDeque<NavBackStackEntryState>(savedStates.size)
                            // addLast keeps the saved order, so the first array element stays at
                            // the front of the deque.
                            for (state in savedStates) deque.addLast(state as NavBackStackEntryState)
                            entryStates[id] = deque
                        }
                    }
                    controller.deepLinkHandled = saved.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // With a null Bundle the controller is returned as created, with no restored
                // state.
                return controller
            }
        }
    }
}

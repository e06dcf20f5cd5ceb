package app.util

import kotlin.reflect.KClass

/** What a Koin definition's first get() compiles to: its receiver and parameters checked, then the class asked for. */
object BeanInjector {
    fun kotlinClassOf(receiver: Any?, receiverName: String, parameters: Any?, parametersName: String, type: Class<*>): KClass<*> {
        checkNotNull(receiver) { receiverName }
        checkNotNull(parameters) { parametersName }
        return type.kotlin
    }
}

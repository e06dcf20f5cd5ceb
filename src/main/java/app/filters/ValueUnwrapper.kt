/*
 * Function object returning an element's value(), with a shared INSTANCE for Java callers.
 */
package app.filters

import model.Element

class ValueUnwrapper : Function1<Element, Any?> {

    override fun invoke(element: Element): Any? {

        return element.value()
    }

    companion object {
        @JvmField
        val INSTANCE = ValueUnwrapper()
    }
}

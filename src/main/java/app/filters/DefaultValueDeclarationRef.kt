/*
 * Predicate object that is true when the declaration reports declaresDefaultValue.
 */
package app.filters

import descriptors.DefaultValueDeclaration

object DefaultValueDeclarationRef : Function1<DefaultValueDeclaration, Boolean> {
    override operator fun invoke(it: DefaultValueDeclaration): Boolean {
        return it.declaresDefaultValue()
    }
}

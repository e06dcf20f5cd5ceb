/*
 * Describes one registered definition. Equality and hashing ignore kind, factory and bound types,
 * so two definitions that differ only in those fields count as equal. toString renders a compact
 * tag from the kind, type name, scope and bound types.
 */
package definition

import fc.d_2

class BeanDefinition(
    val scopeQualifier: je.a_2,
    val primaryType: d_2,
    val definition: Function2<*, *, *>,
    val kind: ce.c_2,
    var secondaryTypes: List<d_2>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other as BeanDefinition
        if (primaryType != other.primaryType) return false
        if (scopeQualifier != other.scopeQualifier) return false
        return true
    }

    override fun hashCode(): Int {
        var result = primaryType.hashCode()
        // The hash takes the qualifier's a field, while equals compares the qualifiers themselves.
        result = 31 * result + scopeQualifier.a.hashCode()
        return result
    }

    override fun toString(): String {
        val kindStr = "$kind"
        val type = "'${ne.a_2.a(primaryType)}'"
        // The root scope is not printed
        val scope = scopeQualifier.takeIf { it != ke.a_2.c }?.let { ",scope:$it" } ?: ""
        // The bound types are joined with commas, each named through TypeNameLambda.
        val secondaries = if (secondaryTypes.isNotEmpty()) ",binds:" + secondaryTypes.joinToString(
            ",", transform = TypeNameLambda
        ) else ""
        // For example, kind K, type T, the root scope and bound types A and B give
        // [K:'T',binds:A,B].
        return "[$kindStr:$type$scope$secondaries]"
    }
}

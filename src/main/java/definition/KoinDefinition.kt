/*
 * Pairs a module with a factory. Two values are equal only when both the module and the factory
 * are equal.
 */
package definition

class KoinDefinition<R>(
    @JvmField val module: ge.a_2,
    @JvmField val factory: ee.b_2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KoinDefinition<*>) return false
        if (module != other.module) return false
        if (factory != other.factory) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash combines the module's b field and the factory's a field using the usual
        // multiplier of 31.
        var result = module.b.hashCode()
        result = 31 * result + factory.a.hashCode()
        return result
    }

    override fun toString(): String {
        return "KoinDefinition(module=$module, factory=$factory)"
    }
}

package reflect.names

import fc.d_2
import java.util.concurrent.ConcurrentHashMap
import o7.m_2

/**
 * Caches the JVM class name of each Kotlin class.
 */
object ClassNameCache {
    @JvmField
    val cache = ConcurrentHashMap<d_2, String>()

    @JvmStatic
    fun d_2.classNameOf(): String {
        // The lookup and the store are two separate steps. Concurrent misses may each compute the
        // name, and the last write stays.
        var name = cache[this]
        if (name == null) {
            name = m_2.G(this).name
            cache[this] = name
        }
        return name
    }
}

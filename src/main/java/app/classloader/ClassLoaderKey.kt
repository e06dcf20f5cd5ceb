/*
 * Wraps a class loader as a key without keeping it strongly reachable. Keys are equal when their
 * weakly held loaders are the same instance, and the hash is the identity hash taken at
 * construction.
 */
package app.classloader

import java.lang.ref.WeakReference

internal class ClassLoaderKey(classLoader: ClassLoader) {
    private val classLoaderRef = WeakReference<ClassLoader>(classLoader)
    private val identityHash = System.identityHashCode(classLoader)

    override fun equals(other: Any?): Boolean {
        // Two keys whose loaders have both been collected compare equal, because each get()
        // returns null.
        return other is ClassLoaderKey && classLoaderRef.get() === other.classLoaderRef.get()
    }

    override fun hashCode(): Int {
        return identityHash
    }

    override fun toString(): String {
        val classLoader = classLoaderRef.get()
        return classLoader?.toString() ?: "<null>"
    }
}

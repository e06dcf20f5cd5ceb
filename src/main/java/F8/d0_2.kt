package F8

import Z3.b_2
import Z3.e_2
import Z3.h_2
import android.text.TextUtils
import com.google.android.gms.internal.measurement.T0_2
import com.google.android.gms.internal.measurement.w_2
import o8.B_2
import q4.c_2
import u.u_2

/**
 * An LRU cache serving two kinds of owners, chosen by [g]: with 0 it creates missing entries
 * for a [b0_2]; with 1 it sizes entries and hands removed ones on to the owning [c_2].
 */
class d0_2 : u_2 {
    /**
     * Mode, fixed at construction: 0 from the b0_2 constructor, 1 from the c_2 one.
     */
    val g: Int
    val h: Any

    constructor(owner: b0_2) : super(20) {
        g = 0
        h = owner
    }

    override fun a(key: Any): Any? {
        when (g) {
            0 -> {
                val name = key as String
                B_2.e(name)
                val owner = h as b0_2
                owner.x1()
                B_2.e(name)
                // An empty name, a missing entry, or one whose r() is 0 yields null.
                if (!TextUtils.isEmpty(name)) {
                    val stored = owner.M.get(name) as T0_2?
                    if (stored != null && stored.r() != 0) {
                        if (owner.M.containsKey(name) && owner.M.get(name) != null) {
                            // M is read again here, so S1 runs only if the entry is gone by now.
                            owner.G1(name, owner.M.get(name) as T0_2)
                        } else {
                            owner.S1(name)
                        }
                        val cache = owner.O
                        // Copy the cache's entries under its lock and look the name up in the copy.
                        val snapshot = LinkedHashMap<Any?, Any?>()
                        synchronized(cache.c) {
                            for (entry in cache.b.a.entries) {
                                snapshot.put(entry.key, entry.value)
                            }
                        }
                        // The lookup runs outside the lock; a name absent from the copy gives
                        // null.
                        return snapshot.get(name) as w_2?
                    }
                }
                return null
            }
            else -> return super.a(key)
        }
    }

    override fun b(key: Any, oldValue: Any, newValue: Any?) {
        when (g) {
            1 -> {
                val cacheKey = key as b_2
                // Only mode 1 forwards the key and the removed entry's fields to the owner's d;
                // newValue is not used.
                val removed = oldValue as e_2
                ((h as c_2).d as h_2).c(cacheKey, removed.a, removed.b, removed.c)
                return
            }
            else -> {
                super.b(key, oldValue, newValue)
                return
            }
        }
    }

    override fun g(key: Any, value: Any): Int {
        when (g) {
            // An entry weighs its c field rather than 1, so maxSize bounds the sum of c, not the
            // entry count.
            1 -> return (value as e_2).c
            else -> return super.g(key, value)
        }
    }

    constructor(maxSize: Int, owner: c_2) : super(maxSize) {
        g = 1
        h = owner
    }
}

/*
 * Wraps a delegate continuation so that a result is delivered at most once, whether resumeWith
 * runs before or after getOrThrowResult. The volatile result field moves through a_2 sentinels by
 * compare-and-set. It starts at UNDECIDED and then holds either the value directly, or
 * COROUTINE_SUSPENDED followed by RESUMED once the delegate is called.
 */
package app.coroutines

import Nb.t_2
import Sb.d_2
import Rb.a_2

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.coroutines.CoroutineContext

public class SafeContinuation<in T>(
    val delegate: Continuation<T>,
    initialResult: Any?
) : Continuation<T>, d_2 {
    public constructor(delegate: Continuation<T>) : this(delegate, a_2.UNDECIDED)

    @Volatile
    private var result: Any? = initialResult

    private companion object {
        @JvmField
        val RESULT = AtomicReferenceFieldUpdater.newUpdater(
            SafeContinuation::class.java,
            Any::class.java,
            "result"
        )
    }

    /**
     * A successful swap from UNDECIDED to COROUTINE_SUSPENDED tells the caller to suspend and
     * leaves later delivery to resumeWith. A t_2 result is rethrown through its d field.
     */
    public fun getOrThrowResult(): Any? {
        var result = this.result
        if (result === a_2.UNDECIDED) {
            if (RESULT.compareAndSet(this, a_2.UNDECIDED, a_2.COROUTINE_SUSPENDED)) return a_2.COROUTINE_SUSPENDED
            result = this.result // reread volatile var
        }
        when {
            result === a_2.RESUMED -> return a_2.COROUTINE_SUSPENDED
            result is t_2 -> throw result.d
            else -> return result // either COROUTINE_SUSPENDED or data
        }
    }

    /**
     * A failed compare-and-set loops to reread the field. Once a value is stored or RESUMED is
     * set, any further resume throws IllegalStateException.
     */
    public override fun resumeWith(result: Any?) {
        while (true) { // lock-free loop
            val cur = this.result // atomic read
            when {
                cur === a_2.UNDECIDED -> if (RESULT.compareAndSet(this, a_2.UNDECIDED, result)) return
                cur === a_2.COROUTINE_SUSPENDED -> if (RESULT.compareAndSet(this, a_2.COROUTINE_SUSPENDED, a_2.RESUMED)) {
                    delegate.resumeWith(result)
                    return
                }
                else -> throw IllegalStateException("Already resumed")
            }
        }
    }

    public override fun f(): d_2? = delegate as? d_2

    public override val context: CoroutineContext
        get() = delegate.context

    public override fun toString(): String = "SafeContinuation for $delegate"
}

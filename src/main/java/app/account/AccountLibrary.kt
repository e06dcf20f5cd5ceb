// Account.kt's library pieces, moved out of it (README says why): kotlinx-coroutines' channel
// factory and its Guava adapter, androidx.core's PathParser, kotlin-reflect's type substitution
// and built-in member check, a JSON decode and Amplitude's device id check.
package app.account

import app.device.DeviceIds
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.json.JSONObject
import kotlin.math.min

// capacity -2 uses the default buffer size, -1 is CONFLATED; onBufferOverflow 1 is the default mode
fun createChannel(
    capacity: Int = 0,
    onBufferOverflow: Int = 1,
): ud.f_2<Any> {
    // A non-default overflow mode leads to ud.p_2 in every branch except -1, which throws, and
    // Int.MAX_VALUE, which ignores the mode; in the -2 and 0 branches ud.p_2 gets capacity 1.
    when (capacity) {
        -2 -> {
            val channel = if (onBufferOverflow == 1) {
                ud.f_2<Any>(ud.i_2.b, null) 
            } else {
                ud.p_2<Any>(1, onBufferOverflow, null) 
            }
            return channel
        }
        -1 -> {
            // The check runs before anything is built, so createChannel(-1, 3) throws; with mode 1
            // the result is ud.p_2(1, 2, null).
            if (onBufferOverflow != 1) {
                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            }
            return ud.p_2<Any>(1, 2, null) 

        }
        0 -> {
            val channel = if (onBufferOverflow == 1) {
                ud.f_2<Any>(0, null) 
            } else {
                ud.p_2<Any>(1, onBufferOverflow, null) 
            }
            return channel
        }
        Int.MAX_VALUE -> {
            return ud.f_2<Any>(Int.MAX_VALUE, null) 
        }
        else -> {
            // Any other capacity, values below -2 included, is passed through unchanged:
            // createChannel(64) gives ud.f_2(64, null), and createChannel(64, 2) gives ud.p_2(64,
            // 2, null).
            val channel = if (onBufferOverflow == 1) {
                ud.f_2<Any>(capacity, null) 
            } else {
                ud.p_2<Any>(capacity, onBufferOverflow, null) 

            }
            return channel
        }
    }
}

/**
 * A non-null cause, cancellation included, becomes the future's exception. getCompleted is read
 * only when the cause is null, so it cannot throw there. The returned string is the tag
 * CallbackToFutureAdapter uses to describe the future.
 */
@OptIn(ExperimentalCoroutinesApi::class)
public fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> = CallbackToFutureAdapter.getFuture { completer ->
    invokeOnCompletion { cause ->
        if (cause != null) {
            completer.setException(cause)
        } else {
            completer.set(getCompleted())
        }
    }
    "Deferred.asListenableFuture"
}

/**
 * A 5-element array cut to 3 keeps its first 3 values, and grown to 7 it keeps all 5 and pads with
 * 0f; a negative newLength throws before anything is allocated.
 */
fun copyOfFloats(arr: FloatArray, newLength: Int): FloatArray {
    if (newLength < 0) throw IllegalArgumentException()
    val currentLength = arr.size
    if (currentLength < 0) throw ArrayIndexOutOfBoundsException()
    val length = min(newLength, currentLength)
    val newArray = FloatArray(newLength)
    System.arraycopy(arr, 0, newArray, 0, length)
    return newArray
}

/**
 * Type parameters are paired by position, each of from's (through F()) mapped to q7.c_2.h of the
 * matching to parameter's defaultType. The assert runs only with JVM assertions on; otherwise zip
 * stops at the shorter list.
 */
fun createTypeSubstitutor(from: oc.f_2, to: oc.f_2): ed.S_2 {
    assert(from.declaredTypeParameters.size == to.declaredTypeParameters.size)

    return ed.d_2.f(
        ed.T_2.b,
        from.declaredTypeParameters.map { it.F() }.zip(to.declaredTypeParameters.map { q7.c_2.h(it.defaultType) }).toMap()
    )
}

/**
 * Each segment runs from a command letter to the next letter other than e or E and becomes one
 * node of that letter and its numbers, so "M10,20L30,40" gives M [10, 20] and L [30, 40].
 */
fun parsePathNodes(value: String): Array<u1.i_2> = buildList<u1.i_2> {
    var startPosition = 0
    var endPosition = 1
    val length = value.length

    // Only endPosition moves, so afterwards value[startPosition until endPosition] holds one
    // command letter and the numbers after it; e and E are stepped over so that 1e5 stays inside
    // its number.
    fun advanceToNextCommand() {
        while (endPosition < length) {
            val char = value[endPosition]
            // Stay on the same command if we have an exponential notation: E or e
            if ((char !in 'A'..'Z') && (char !in 'a'..'z') || char == 'e' || char == 'E') {
                endPosition++
            } else {
                break
            }
        }
    }

    while (endPosition < length) {
        advanceToNextCommand()
        // Trimming drops spaces and control characters, so whitespace before the first command
        // gives an empty segment and adds no node.
        val pathDataSegment = value.substring(startPosition, endPosition).trim { it <= ' ' }
        if (pathDataSegment.isNotEmpty()) {
            val nodeType = pathDataSegment[0]

            // z and Z take no numbers, so anything after them in the segment is ignored.
            val parameters = try {
                when (nodeType) {
                    'z', 'Z' -> floatArrayOf()
                    else -> {

                        // Each number needs at least one character, so the segment length bounds
                        // the count; copyOfFloats trims the array to parameterCount afterwards.
                        val floatArray = FloatArray(pathDataSegment.length)
                        var parameterCount = 0
                        var parameterStartIndex = 1
                        while (parameterStartIndex < pathDataSegment.length) {
                            var currentIndex = parameterStartIndex
                            var justSawExponent = false
                            var sawDot = false
                            var endOfParameter = false
                            // A '-' or a second '.' already belongs to the next parameter
                            var endsWithMinusOrDot = false
                            while (currentIndex < pathDataSegment.length) {
                                when (pathDataSegment[currentIndex]) {
                                    ' ', ',' -> {
                                        endOfParameter = true
                                        justSawExponent = false
                                    }

                                    '-' -> {
                                        // A minus ends the current number unless it is the
                                        // number's first character or follows an exponent: "1-2"
                                        // splits into 1 and -2, while "1e-2" stays one number.
                                        if (currentIndex != parameterStartIndex && !justSawExponent) {
                                            endOfParameter = true
                                            endsWithMinusOrDot = true
                                        }
                                        justSawExponent = false
                                    }

                                    'E', 'e' -> {
                                        justSawExponent = true
                                    }

                                    '.' -> {
                                        // A second dot starts a new number, so "0.5.5" reads as
                                        // 0.5 and .5.
                                        if (!sawDot) {
                                            sawDot = true
                                        } else {
                                            endOfParameter = true
                                            endsWithMinusOrDot = true
                                        }
                                        justSawExponent = false
                                    }

                                    else -> {
                                        justSawExponent = false
                                    }
                                }

                                if (endOfParameter) {
                                    break
                                }
                                currentIndex++
                            }

                            // An empty stretch, as between two commas, adds nothing.
                            if (parameterStartIndex < currentIndex) {
                                floatArray[parameterCount++] =
                                    pathDataSegment.substring(parameterStartIndex, currentIndex)
                                        .toFloat()
                            }
                            // After a minus or a dot, the next number starts on that character and
                            // keeps its sign or point; a space or comma is skipped.
                            if (endsWithMinusOrDot) {
                                parameterStartIndex = currentIndex
                            } else {
                                parameterStartIndex = currentIndex + 1
                            }
                        }

                        copyOfFloats(floatArray, parameterCount)
                    }
                }
            } catch (e: NumberFormatException) {
                throw RuntimeException("error in parsing \"$pathDataSegment\"", e)
            }
            add(u1.i_2(nodeType, parameters))
        }
        startPosition = endPosition
        endPosition++
    }
    // The loop never takes a command letter in the last position. For "M1z" it adds M [1] and
    // stops with startPosition 2 and endPosition 3, and this check then adds z with no numbers.
    if ((endPosition - startPosition) == 1 && startPosition < value.length) {
        add(u1.i_2(value[startPosition], floatArrayOf()))
    }
}.toTypedArray()

fun deepCopyPathNodes(pathNodes: Array<u1.i_2>): Array<u1.i_2> =
    Array(pathNodes.size) { i -> u1.i_2(pathNodes[i]) }

// True for a member in the special name set whose fq name is listed and takes no value parameters,
// or for a built-in member that overrides such a member
fun isSpecialBuiltinMember(callableMemberDescriptor: oc.d_2): Boolean {
    // The name test ends most calls early; recursion goes on only through descriptors that pass
    // the lc.i_2.z check, and each overridden one is checked again from the top.
    if (callableMemberDescriptor.name !in xc.i_2.d) return false
    if (Uc.e_2.c(callableMemberDescriptor) in xc.i_2.c && callableMemberDescriptor.N0().isEmpty()) return true
    if (!lc.i_2.z(callableMemberDescriptor)) return false
    return callableMemberDescriptor.overriddenDescriptors.any { isSpecialBuiltinMember(it) }
}

/**
 * The object is turned back into JSON text and decoded with the Kd.C_2 serializer through the
 * Kd.d_2.d format.
 */
fun JSONObject.parseAccount(): Kd.C_2 {
    val format = Kd.d_2.d
    return format.b(Kd.C_2.serializer(), toString())
}

/**
 * An empty id is rejected before the set lookup; any other id passes unless DeviceIds.invalid
 * contains it.
 */
fun isValidDeviceId(deviceId: String): Boolean {
    return deviceId.length != 0 && deviceId !in DeviceIds.invalid
}

// Library internals that the decompiler merged into SyncHelper.kt, moved here unchanged (POLICY §5):
// Play services' SafeParcelReader, kotlin-reflect's special builtins and an analytics SDK's instance map.
@file:JvmName("SyncHelperLibrary")

package app.sync2

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayDeque
import kotlin.math.pow

internal fun readBundle(parcel: Parcel, i: Int): Bundle? {
    val readFieldSize = readFieldSize(parcel, i)
    // The position is taken after readFieldSize, which may have read an extended size int, so
    // start + size points just past this field.
    val dataPosition = parcel.dataPosition()
    if (readFieldSize == 0) {
        return null
    }
    val bundle = parcel.readBundle()
    // The position jumps to the declared end whatever readBundle consumed, so later fields stay
    // aligned even if the payload is shorter than its size.
    parcel.setDataPosition(dataPosition + readFieldSize)
    return bundle
}

internal fun <T : Parcelable?> readParcelable(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): T? {
    val readFieldSize = readFieldSize(parcel, i)
    val dataPosition = parcel.dataPosition()
    if (readFieldSize == 0) {
        return null
    }
    val parcelable = creator.createFromParcel(parcel)
    parcel.setDataPosition(dataPosition + readFieldSize)
    return parcelable
}

fun readString(parcel: Parcel, i: Int): String? {
    val readFieldSize = readFieldSize(parcel, i)
    val dataPosition = parcel.dataPosition()
    if (readFieldSize == 0) {
        return null
    }
    val value = parcel.readString()
    parcel.setDataPosition(dataPosition + readFieldSize)
    return value
}

// / Reads a TypedArray with Parcelable elements.
internal fun <T : Parcelable> readTypedArray(parcel: Parcel, i: Int, creator: Parcelable.Creator<T>): Array<out T?>? {
    val readFieldSize = readFieldSize(parcel, i)
    val dataPosition = parcel.dataPosition()
    if (readFieldSize == 0) {
        return null
    }
    val array = parcel.createTypedArray(creator)
    parcel.setDataPosition(dataPosition + readFieldSize)
    return array
}

// / Reads a List with Parcelable elements.
fun <T : Parcelable> readTypedArrayList(
    parcel: Parcel,
    i: Int,
    creator: Parcelable.Creator<T>
): ArrayList<T>? {
    val readFieldSize = readFieldSize(parcel, i)
    val dataPosition = parcel.dataPosition()
    if (readFieldSize == 0) {
        return null
    }
    val list = parcel.createTypedArrayList(creator)
    parcel.setDataPosition(dataPosition + readFieldSize)
    return list
}

internal fun checkEndOfObject(parcel: Parcel, i: Int) {
    // The position must land exactly on the end returned by readObjectHeader; stopping short also
    // throws.
    if (parcel.dataPosition() != i) {
        throw p8.b_2("Overread allowed size end=$i", parcel)
    }
}

fun getSharedInstance(): r9.g_2 = r9.g_2.c()

fun getOrCreateInstance(instanceName: String): v4.a_2 =
    synchronized(v4.a_2.c) {
        v4.a_2.d.getOrPut(instanceName) { v4.a_2() }
    }

/**
 * Returns the JVM name of the special builtin callable that a builtin [callableMemberDescriptor] overrides,
 * or `null` if there is none.
 */
fun getBuiltinSignature(callableMemberDescriptor: oc.d_2): String? {
    val specialBuiltinDescriptor =
        if (lc.i_2.z(callableMemberDescriptor)) callableMemberDescriptor.getBuiltinSpecialCallable() else null

    // There is no signature when the callable does not override a special builtin.
    val propertyIfAccessor = specialBuiltinDescriptor?.let { Uc.e_2.k(it) } ?: return null

    return when (propertyIfAccessor) {
        is oc.S_2 -> {
            lc.i_2.z(propertyIfAccessor)
            Uc.e_2.b(Uc.e_2.k(propertyIfAccessor), xc.j_2.d)?.let {
                xc.i_2.a[Uc.e_2.g(it)]?.b()
            }
        }
        is rc.N -> {
            qe.e_2.Y(propertyIfAccessor)?.let { xc.O.i[it] }?.b()
        }
        else -> null
    }
}

/**
 * Returns the overridden special builtin callable of this callable, or `null` if its name is not a special builtin name.
 */
fun oc.d_2.getBuiltinSpecialCallable(): oc.d_2? {
    if (!xc.O.j.contains(name) && !xc.i_2.d.contains(Uc.e_2.k(this).name)) return null
    return when (this) {
        is oc.S_2, is oc.Q_2 -> Uc.e_2.b(this, xc.H_2.d)
        is rc.N -> Uc.e_2.b(this, xc.I_2.d)
        else -> null
    }
}

/**
 * Returns the special builtin callable overridden by this callable, falling back to the overridden
 * builtin with a mapped name.
 */
fun oc.d_2.getBuiltinSpecialOrMapped(): oc.d_2? {
    getBuiltinSpecialCallable()?.let { return it }
    // The mapped-name lookup is tried only after the special lookup fails.
    if (!xc.h_2.b(name)) return null
    return Uc.e_2.b(this, xc.J_2.d)
}

/**
 * Returns `true` if the first superclass of [this] that is not a Java class and is a subtype of the class
 * declaring [specialCallableDescriptor] is not a builtin class.
 */
fun oc.f_2.overridesSpecialInSuperclass(specialCallableDescriptor: oc.d_2): Boolean {
    val specialContainer = specialCallableDescriptor.r_3() as oc.f_2
    val builtInsCopyOfSpecialContainer = specialContainer.m()
    var currentClass = Qc.e_2.j(this)

    // Starts from the superclass of [this]
    while (currentClass != null) {
        // Classes of type zc.c_2 are skipped, but the walk still continues to their superclass.
        if (currentClass !is zc.c_2) {
            val subtype = currentClass.m()
            // in a BFS manner, look for the supertype of the current class whose constructor is the special container
            val traverseQueue = ArrayDeque<fd.n_2>()
            traverseQueue.add(fd.n_2(subtype, null))
            val supertypeConstructor = builtInsCopyOfSpecialContainer.o()
            var correspondingSupertype: ed.h0_2? = null
            while (!traverseQueue.isEmpty()) {
                val currentType = traverseQueue.poll()
                var type = currentType.a
                val constructor = type.o()
                if (constructor != supertypeConstructor) {
                    // enqueue supertypes of the current type
                    for (superType in constructor.t()) {
                        traverseQueue.add(fd.n_2(superType, currentType))
                    }
                    continue
                }

                // substitute the found type along the path back to the subtype
                var isNullable = type.p()
                var pathNode = currentType.b
                while (pathNode != null) {
                    val pathType = pathNode.a
                    val projections = pathType.l()
                    // When a projection on the path is not invariant, the substitution result is
                    // passed through w8.f_2.q before its type is taken.
                    type = if (projections.any { it.a() != ed.i0_2.INVARIANT }) {
                        val substituted = G8.b_2.S(ed.T_2.b.e(pathType.o(), pathType.l())).c()
                            .h(type, ed.i0_2.INVARIANT)
                        w8.f_2.q(substituted).b as ed.x_2
                    } else {
                        ed.T_2.b.e(pathType.o(), pathType.l()).c().h(type, ed.i0_2.INVARIANT)
                    }
                    // The result is nullable if any type on the path back to the subtype is
                    // nullable.
                    isNullable = isNullable || pathType.p()
                    pathNode = pathNode.b
                }

                val substitutedConstructor = type.o()
                if (substitutedConstructor != supertypeConstructor) {
                    // After substituting along the path, the type must still have the special
                    // container's constructor.
                    throw AssertionError(
                        "Type constructors should be equals!\n" +
                            "substitutedSuperType: ${u8.a_2.m(substitutedConstructor)}, \n\n" +
                            "supertype: ${u8.a_2.m(supertypeConstructor)} \n" +
                            "${substitutedConstructor == supertypeConstructor}"
                    )
                }
                correspondingSupertype = ed.f0_2.h(type, isNullable)
                break
            }
            if (correspondingSupertype != null) {
                // The first qualifying class whose supertypes reach the special container decides
                // the answer.
                return !lc.i_2.z(currentClass)
            }
        }
        currentClass = Qc.e_2.j(currentClass)
    }
    return false
}

/**
 * Read a boolean. Boolean is converted to an int internally.
 */
internal fun readBoolean(parcel: Parcel, i: Int): Boolean {
    // The field must be exactly 4 bytes, and any non-zero int reads as true.
    checkFieldSize(parcel, i, 4)
    return parcel.readInt() != 0
}

// / Read a IBinder object.
internal fun readIBinder(parcel: Parcel, i: Int): IBinder? {
    val readFieldSize = readFieldSize(parcel, i)
    val dataPosition = parcel.dataPosition()
    if (readFieldSize == 0) {
        return null
    }
    val binder = parcel.readStrongBinder()
    parcel.setDataPosition(dataPosition + readFieldSize)
    return binder
}

// / Read an integer.
internal fun readInt(parcel: Parcel, i: Int): Int {
    checkFieldSize(parcel, i, 4)
    return parcel.readInt()
}

// / Read a long.
internal fun readLong(parcel: Parcel, i: Int): Long {
    checkFieldSize(parcel, i, 8)
    return parcel.readLong()
}

/**
 * Read the field size.
 *
 * This might come from the header, or it might come from the object depending on how the
 * size is encoded.
 */
fun readFieldSize(parcel: Parcel, i: Int): Int {
    // The upper 16 bits of the header hold the size unless they are all ones, in which case the
    // size is stored as a separate int that follows. For example, 0x00080003 gives 8 without
    // reading; 0xFFFF0003 reads the next int and moves the position forward 4 bytes.
    return if (i and -0x10000 != -0x10000) {
        (i shr 16) and 0xffff
    } else {
        parcel.readInt()
    }
}

/**
 * Skips the field that starts at the current position in the parcel.
 */
internal fun skipField(parcel: Parcel, i: Int) {
    // This works for both size encodings because readFieldSize has already read any extended size
    // int.
    val size = readFieldSize(parcel, i)
    parcel.setDataPosition(parcel.dataPosition() + size)
}

/**
 * Read an object header.
 *
 *
 * Reads and validates an object header. If successful, it returns the computed object end
 * location.
 *
 */
internal fun readObjectHeader(parcel: Parcel): Int {
    val head = parcel.readInt()
    val size = readFieldSize(parcel, head)
    val start = parcel.dataPosition()

    val type = head and 0xffff
    // The low 16 bits must equal 0x4f45; any other value is rejected before the size is trusted.
    if (type != 0x4f45) {
        throw p8.b_2("Expected object header. Got 0x${Integer.toHexString(head)}", parcel)
    }
    // A negative or overflowing size makes end smaller than start, so one check rejects both that
    // and a size that runs past the parcel's data.
    val end = size + start
    if (end < start || end > parcel.dataSize()) {
        throw p8.b_2("Size read is invalid start=$start end=$end", parcel)
    }
    return end
}

/**
 * Validates the field size meets a pre-determined
 * size.
 *
 * Throws p8.b_2 if size is not equal
 * to the expected value.
 */
fun validateSize(parcel: Parcel, i: Int, i2: Int) {
    if (i != i2) {
        val hexString = Integer.toHexString(i)
        throw p8.b_2("Expected size $i2 got $i (0x$hexString)", parcel)
    }
}

/**
 * Check that the actual size matches the expected size and throw if they aren't the same.
 */
fun checkFieldSize(parcel: Parcel, i: Int, expected: Int) {
    val actual: Int = readFieldSize(parcel, i)
    if (actual != expected) {
        val hexString: String = Integer.toHexString(actual)
        throw p8.b_2("Expected size $expected got $actual (0x$hexString)", parcel)
    }
}

package app.sync2

import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.billing.flow.BillingOwner
import app.model.sync.SyncEntity
import app.model.sync.SyncStatus
import app.model.sync.SyncStep
import java.util.ArrayDeque
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showTextEditDialog(
    modifier: Modifier = Modifier,
    title: String,
    initialText: String,
    isError: Boolean = false,
    placeholder: String,
    readOnly: Boolean = true,
    enabled: Boolean = true,
    onTextSaved: (String) -> Unit
) {
    var error by remember { mutableStateOf(false) }
    // Because remember has no key, a new initialText alone does not reset the text. Only a
    // placeholder change does.
    var text by remember { mutableStateOf(initialText) }
    val canSave by remember {
        derivedStateOf {
            text.isNotBlank()
        }
    }

    // Reset the edited text whenever the placeholder changes
    LaunchedEffect(placeholder) {
        text = initialText
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // readOnly rounds the top corners, enabled rounds the bottom corners
        Card(
            shape = RoundedCornerShape(
                topStart = if (readOnly) 12.dp else 0.dp,
                topEnd = if (readOnly) 12.dp else 0.dp,
                bottomEnd = if (enabled) 12.dp else 0.dp,
                bottomStart = if (enabled) 12.dp else 0.dp,
            ),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer),
        ) {
            OutlinedTextField(
                modifier = Modifier
                    .padding(12.dp)
                    .fillMaxWidth(),
                value = text,
                onValueChange = {
                    text = it
                    error = false
                },
                label = { Text(title) },
                placeholder = { Text(placeholder) },
                trailingIcon = {
                    if (text != initialText) {
                        // The check icon appears only once the text differs from initialText.
                        // Saving a blank text sets the error instead, and the next edit clears it.
                        IconButton(onClick = {
                            if (canSave) onTextSaved(text) else error = true
                        }) {
                            Icon(Icons.Filled.Check, contentDescription = null)
                        }
                    }
                },
                isError = error,
                maxLines = 1,
            )
        }
    }
}

suspend fun performSyncStep(entity: BillingOwner, step: SyncStep): List<SyncEntity> {
    val entitiesFromStep = getEntitiesForStep(entity, step)
    // With nothing pending, POST, PATCH and DELETE make no remote call and return the empty list.
    // GET always goes to the server.
    if (entitiesFromStep.isEmpty() && step != SyncStep.GET) return entitiesFromStep

    // send the pending entities and receive the entities returned by the server
    val entitiesFromServer: List<SyncEntity> = when (step) {
        SyncStep.POST -> entity.getState().postRemote(entitiesFromStep)
        SyncStep.PATCH -> entity.getState().patchRemote()
        SyncStep.DELETE -> entity.getState().deleteRemote()
        SyncStep.GET -> entity.getState().getRemote()
    }

    // carry over the local sync status and mark the step as done
    val entitiesForSave = entitiesFromServer.map { serverEntity ->
        val localEntity = getEntitiesForStep(entity, step).firstOrNull { it.id == serverEntity.id }
        val status = localEntity?.syncStatus ?: SyncStatus()
        when (step) {
            SyncStep.POST -> {
                status.lastSyncedAt = System.currentTimeMillis().toDouble()
                status.needsPost = false
            }

            SyncStep.PATCH -> {
                status.lastSyncedAt = System.currentTimeMillis().toDouble()
                status.needsPatch = false
            }

            SyncStep.DELETE -> {
                status.lastSyncedAt = System.currentTimeMillis().toDouble()
                status.needsDelete = false
            }

            // GET keeps whatever status was found and does not update lastSyncedAt.
            SyncStep.GET -> {}
        }
        serverEntity.syncStatus = status
        serverEntity
    }

    // Wiping has to come before the save below; the other order would delete the entities just
    // received.
    if (entity.isReady && step == SyncStep.GET) {
        Log.v(entity.getName2(), "$step - wiping table...")
        entity.getState().delete()
    }
    // After DELETE nothing is saved, but the mapped server entities are still returned.
    if (step == SyncStep.DELETE) entity.getState().delete()
    else entity.getState().save(entitiesForSave)

    Log.v(entity.getName2(), "$step - SUCCESS with entities count: ${entitiesForSave.size}")

    return entitiesForSave
}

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

// util methods
fun getEntitiesForStep(entity: BillingOwner, step: SyncStep): ArrayList<SyncEntity> = entity.getState().all()
    .fold(ArrayList<SyncEntity>()) { acc: ArrayList<SyncEntity>, it ->
        val stepEntity = it.syncStatus
        // An entity with a null syncStatus is never selected, not even for GET, because null does
        // not equal true.
        val canSend = stepEntity?.let {
            when (step) {
                SyncStep.POST -> {
                    stepEntity.needsPost
                }

                SyncStep.PATCH -> {
                    stepEntity.needsPatch
                }

                SyncStep.DELETE -> {
                    stepEntity.needsDelete
                }

                SyncStep.GET -> {     // GET will always be called
                    true
                }
            }
        } == true
        if (canSend) acc.add(it)
        acc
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

suspend fun syncAll(entity: BillingOwner, mutableSteps: List<SyncStep>): Collection<SyncEntity> {
    // This throws before anything is logged or sent when the entity cannot sync.
    if (!entity.canSync()) throw Ib.k()

    Log.v(entity.getName2(), "******************* STARTING SYNC: '${entity.getName2()}' *******************")

    if (mutableSteps.contains(SyncStep.POST))
        Log.v(entity.getName2(), "with entities count to POST: ${getEntitiesForStep(entity, SyncStep.POST).size}")
    if (mutableSteps.contains(SyncStep.PATCH))
        Log.v(entity.getName2(), "with entities count to PATCH: ${getEntitiesForStep(entity, SyncStep.PATCH).size}")
    if (mutableSteps.contains(SyncStep.DELETE))
        Log.v(entity.getName2(), "with entities count to DELETE: ${getEntitiesForStep(entity, SyncStep.DELETE).size}")
    if (mutableSteps.contains(SyncStep.GET))
        Log.v(entity.getName2(), "with entities count to GET: known after sync...")

    // Steps run one at a time, in list order, on the IO dispatcher, and a step that throws stops
    // the rest.
    mutableSteps.forEach {
        withContext(Dispatchers.IO) { performSyncStep(entity, it) }
    }
    // The result is read again after all steps so it reflects the saved and deleted rows.
    val result = withContext(Dispatchers.IO) { entity.getState().all() }
    Log.v(entity.getName2(), "End sync! '${entity.getName2()}' with total entities count: ${result.size}")
    return result
}

/**
 * Formats a float value.
 *
 *
 * Rounds a float value to one decimal place. If the value is +/- infinity, positive will be
 * output as "Infinity", negative as "-Infinity". NaN is returned as "NaN".
 */
fun Float.formatFloat(): String {
    if (isNaN()) return "NaN"
    if (isInfinite()) {
        return if (this < 0.0f) "-Infinity" else "Infinity"
    }

    // decimals is always 1, so pow is 10 and the toString branch below is always taken.
    val decimals = kotlin.math.max(1, 0)
    val pow = 10.0f.pow(decimals)
    val scaled = this * pow
    val truncated = scaled.toInt()
    // For example, 2.345f scales to 23.45 and truncates to 23. The 0.45 remainder is below 0.5, so
    // the result is 2.3.
    val roundedValue = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / pow

    return if (decimals > 0) roundedValue.toString() else roundedValue.toInt().toString()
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

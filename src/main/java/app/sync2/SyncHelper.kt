/*
 * Holds a Compose text field that offers a save action and a set of sync helpers that move
 * entities between the local store of a BillingOwner and its remote state. syncAll checks that
 * syncing is allowed and runs performSyncStep once for each requested step, in list order, on the
 * IO dispatcher. performSyncStep uses getEntitiesForStep to pick the local entities flagged for
 * that step. It then fetches the matching server entities, copies each local sync status onto them
 * and writes the result back locally. formatFloat rounds a Float to one decimal place for display.
 */
@file:JvmName("SyncHelper")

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
import app.error.UserNotLoggedInException
import app.model.sync.Syncable as SyncEntity
import app.model.sync.RoomSyncable as SyncStatus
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
    // Cleared on every keystroke and set only when a save is tried on blank text, so the red state
    // lasts until the user types again.
    var error by remember { mutableStateOf(false) }
    // Remembered without a key, so a new initialText alone does not replace the edited text; only
    // the effect below does.
    var text by remember { mutableStateOf(initialText) }
    // Derived from text, so canSave follows the current text without extra recomposition work; "
    // " gives false.
    val canSave by remember {
        derivedStateOf {
            text.isNotBlank()
        }
    }

    // Reset the edited text whenever the placeholder changes
    LaunchedEffect(placeholder) {
        // Also runs on the first composition, where it just reassigns the value text already
        // holds.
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
                        // The check button appears only while the text differs from initialText;
                        // pressing it calls onTextSaved for non-blank text and otherwise only
                        // raises the error flag.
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

/**
 * Returns the server entities with their sync status attached; for DELETE these are returned but
 * not saved locally.
 */
suspend fun performSyncStep(entity: BillingOwner, step: SyncStep): List<SyncEntity> {
    val entitiesFromStep = getEntitiesForStep(entity, step)
    // POST, PATCH and DELETE stop early with an empty list when nothing is flagged, while GET
    // always reaches the remote state.
    if (entitiesFromStep.isEmpty() && step != SyncStep.GET) return entitiesFromStep

    // send the pending entities and receive the entities returned by the server
    val entitiesFromServer: List<SyncEntity> = when (step) {
        // POST sends only the syncIds of the flagged entities and gets back the server's version
        // of them.
        SyncStep.POST -> entity.getState().collectSyncedIds(ArrayList(entitiesFromStep.map { it.syncId }))
        SyncStep.PATCH -> entity.getState().pendingUpdates()
        SyncStep.DELETE -> entity.getState().pendingDeletes()
        SyncStep.GET -> entity.getState().getRemote()
    }

    // carry over the local sync status and mark the step as done
    val entitiesForSave = entitiesFromServer.map { serverEntity ->
        val localEntity = getEntitiesForStep(entity, step).firstOrNull { it.syncId == serverEntity.syncId }
        // A server entity with no flagged local match gets a fresh status; for GET every local
        // entity with a non-null status counts as a match.
        val status = localEntity?.syncable ?: SyncStatus()
        when (step) {
            SyncStep.POST -> {
                // Milliseconds since the epoch, stored as a Double.
                status.dateLastServerUpdate = System.currentTimeMillis().toDouble()
                status.needCreate = false
            }

            SyncStep.PATCH -> {
                status.dateLastServerUpdate = System.currentTimeMillis().toDouble()
                status.needUpdate = false
            }

            SyncStep.DELETE -> {
                status.dateLastServerUpdate = System.currentTimeMillis().toDouble()
                status.needDelete = false
            }

            // GET keeps the local status unchanged, so pending flags survive a download.
            SyncStep.GET -> {}
        }
        // Mutates the server entity in place and returns that same object.
        serverEntity.syncable = status
        serverEntity
    }

    // On a ready owner, GET empties the local store first, so the saved server list replaces it
    // instead of merging with it.
    if (entity.isReady && step == SyncStep.GET) {
        Log.v(entity.getName2(), "$step - wiping table...")
        entity.getState().clearLocal()
    }
    // After DELETE only the deleted entities are removed locally, but the mapped server entities are
    // still returned.
    if (step == SyncStep.DELETE) {
        // Removes only the entities that were flagged for delete: with local ids 1, 2 and 3 and id
        // 2 flagged, ids 1 and 3 are saved back.
        val deletedIds = entitiesFromStep.map { it.syncId }
        val remaining = entity.getState().loadLocal().filter { it.syncId !in deletedIds }
        entity.getState().clearLocal()
        entity.getState().saveLocal(remaining)
    }
    else entity.getState().saveLocal(entitiesForSave)

    // For DELETE this logs the count of mapped server entities, not the number removed locally.
    Log.v(entity.getName2(), "$step - SUCCESS with entities count: ${entitiesForSave.size}")

    return entitiesForSave
}

// util methods
fun getEntitiesForStep(entity: BillingOwner, step: SyncStep): ArrayList<SyncEntity> = entity.getState().loadLocal()
    .fold(ArrayList<SyncEntity>()) { acc: ArrayList<SyncEntity>, it ->
        val stepEntity = it.syncable
        // An entity whose status is null gives null here, which fails the == true check, so it is
        // skipped even for GET.
        val canSend = stepEntity?.let {
            when (step) {
                SyncStep.POST -> {
                    stepEntity.needCreate
                }

                SyncStep.PATCH -> {
                    stepEntity.needUpdate
                }

                SyncStep.DELETE -> {
                    stepEntity.needDelete
                }

                SyncStep.GET -> {     // GET will always be called
                    true
                }
            }
        } == true
        // Keeps the order of loadLocal in the result.
        if (canSend) acc.add(it)
        acc
    }

suspend fun syncAll(entity: BillingOwner, mutableSteps: List<SyncStep>): Collection<SyncEntity> {
    // Runs before any logging or network work, so a caller that cannot sync gets the exception
    // with nothing changed.
    if (!entity.canSync()) throw UserNotLoggedInException()

    Log.v(entity.getName2(), "******************* STARTING SYNC: '${entity.getName2()}' *******************")

    if (mutableSteps.contains(SyncStep.POST))
        // Each count reloads the local store separately, purely for logging.
        Log.v(entity.getName2(), "with entities count to POST: ${getEntitiesForStep(entity, SyncStep.POST).size}")
    if (mutableSteps.contains(SyncStep.PATCH))
        Log.v(entity.getName2(), "with entities count to PATCH: ${getEntitiesForStep(entity, SyncStep.PATCH).size}")
    if (mutableSteps.contains(SyncStep.DELETE))
        Log.v(entity.getName2(), "with entities count to DELETE: ${getEntitiesForStep(entity, SyncStep.DELETE).size}")
    if (mutableSteps.contains(SyncStep.GET))
        Log.v(entity.getName2(), "with entities count to GET: known after sync...")

    mutableSteps.forEach {
        // Each step finishes before the next starts, so a later step sees the local store as the
        // earlier ones left it.
        withContext(Dispatchers.IO) { performSyncStep(entity, it) }
    }
    // The returned collection is the whole local store after all steps, not only what the steps
    // touched.
    val result = withContext(Dispatchers.IO) { entity.getState().loadLocal() }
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
    // NaN and infinities return early because scaling and toInt cannot represent them.
    if (isNaN()) return "NaN"
    if (isInfinite()) {
        return if (this < 0.0f) "-Infinity" else "Infinity"
    }

    // Always 1, so pow is 10.
    val decimals = kotlin.math.max(1, 0)
    val pow = 10.0f.pow(decimals)
    val scaled = this * pow
    // toInt truncates toward zero, so the remainder check below works for both signs.
    val truncated = scaled.toInt()
    // Rounds half away from zero: 2.46 scales to 24.6, truncates to 24 and becomes 25, giving 2.5;
    // -2.46 gives -24 and then -25, giving -2.5.
    val roundedValue = (if (scaled - truncated >= 0.5f) truncated + 1 else if (truncated - scaled >= 0.5f) truncated - 1 else truncated) / pow

    // With decimals fixed at 1, the first branch always runs, so the Float's own string form is
    // returned, such as "2.5".
    return if (decimals > 0) roundedValue.toString() else roundedValue.toInt().toString()
}

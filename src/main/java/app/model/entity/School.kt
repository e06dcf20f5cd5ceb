/*
 * Holds a school's uuid and name with optional sync state; SchoolSerializer handles its encoding,
 * and the uuid serves as its sync identifier.
 */
package app.model.entity

import app.model.sync.RoomSyncable
import app.model.sync.Syncable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = SchoolSerializer::class)
@SerialName("com.velratix.metronaut.core.model.education.School")
data class School(
    val uuid: String,
    val name: String,
    override var syncable: RoomSyncable? = null,
) : Syncable {
    override val syncId get() = uuid
}

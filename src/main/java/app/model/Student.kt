/*
 * Student record with an id, a name and an avatar string.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = StudentSerializer::class)
data class Student(
    val id: Int,
    val name: String,
    val avatar: String
) : BaseModel() {
    companion object
}

/*
 * Converts the user row's list and enum columns to their stored form and back. Each pair maps one
 * way and its inverse, so a value written by one reads back through the other.
 */
package app.data.converter

import app.model.CountdownMode
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.user.UserStatus
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The Room type converters: lists are stored as JSON text, the user's enums by their value
 * (status and countdown mode as text, level and genre as integers).
 */
object UserConverters {
    private val intList = ListSerializer(Int.serializer())
    private val stringList = ListSerializer(String.serializer())

    /**
     * Uses the default Json, so listOf(1, 2) is stored as the text [1,2]; toList throws on text
     * that is not a JSON array of integers.
     */
    fun intListToString(list: List<Int>): String = Json.encodeToString(intList, list)
    fun toList(text: String): List<Int> = Json.decodeFromString(intList, text)
    fun stringListToString(list: List<String>): String = Json.encodeToString(stringList, list)
    fun toStringList(text: String): List<String> = Json.decodeFromString(stringList, text)

    fun statusToString(status: UserStatus): String = status.value
    /**
     * Each reverse lookup scans the enum's entries and gives null for a stored value that no entry
     * carries, instead of failing.
     */
    fun toUserStatus(value: String): UserStatus? = UserStatus.entries.find { it.value == value }
    fun levelToInt(level: LogLevel): Int = level.value
    fun toLevel(value: Int): LogLevel? = LogLevel.entries.find { it.value == value }
    fun genreToInt(genre: Credentials): Int = genre.value
    fun toGenre(value: Int): Credentials? = Credentials.entries.find { it.value == value }
    fun countdownModeToString(mode: CountdownMode): String = mode.value
    fun toCountdownMode(value: String): CountdownMode? = CountdownMode.entries.find { it.value == value }
}

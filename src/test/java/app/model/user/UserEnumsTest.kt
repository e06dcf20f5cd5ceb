/*
 * Encodes a User with the default Json and checks the names its enums are written under, then
 * decodes clef identifiers from score JSON into Clef constants. The first test parses the encoded
 * text into a JSON tree to read the raw strings inside preferences, then decodes the whole user
 * again to compare.
 */
package app.model.user

import app.model.CountdownMode
import app.score.Clef
import app.performance.MusicXMLInfos
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shared enums keep the serial names the code gives them through the app's serializers. */
class UserEnumsTest {
    /**
     * The default Json rejects unknown keys, so both bodies must match the models exactly.
     */
    private val json = Json

    @Test
    fun storedUserRoundTripsItsEnumsUnderTheirSerialNames() {
        val user = User(
            id = 1,
            token = "t",
            status = UserStatus.TEACHER,
            preferences = UserPreferences(instrumentId = 4, level = LogLevel._3, genre = Credentials._2,
                countdownMode = CountdownMode.Visual, tuningFrequency = 442),
        )

        val text = json.encodeToString(User.serializer(), user)
        val preferences = json.parseToJsonElement(text).jsonObject["preferences"]!!.jsonObject

        // CountdownMode.Visual is written as visual, and LogLevel._3 is written as its constant
        // name.
        assertEquals("visual", preferences["countdownMode"]!!.jsonPrimitive.content)
        assertEquals("_3", preferences["level"]!!.jsonPrimitive.content)
        assertEquals(user, json.decodeFromString(User.serializer(), text))
    }

    @Test
    fun clefsUseTheScorePageNames() {
        val infos = json.decodeFromString(MusicXMLInfos.serializer(),
            """{"scoreClefs":["G2-1","F4+1"],"instrumentTransposition":null,"measureNumber":12}""")
        // G2-1 maps to G2M8 and F4+1 maps to F4P8, and id gives the name back for G2P8.
        assertEquals(listOf(Clef.G2M8, Clef.F4P8), infos.scoreClefs)
        assertEquals("G2+1", Clef.G2P8.id)
    }
}

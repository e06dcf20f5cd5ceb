/*
 * Decodes hand-written JSON bodies through the model serializers and checks the Kotlin fields they
 * fill. Every test shares one Json instance that ignores unknown keys. Extra server keys therefore
 * pass without error, while a missing required key still throws MissingFieldException, which lists
 * the JSON key names. Each test feeds one body to one serializer and checks renamed snake_case
 * keys, null defaults, and nested or polymorphic objects. The Accompaniment test also encodes its
 * result and decodes it again.
 */
package app.model

import app.model.entity.Classroom
import app.model.response.PaginatedResponse
import app.model.response.VersionsResponse
import app.model.user.UserStatus
import auth.AuthResponse
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import staticdata.Accompaniment

/** The project's hand-written serializers read the server's JSON. */
class ServerJsonTest {
    /**
     * ignoreUnknownKeys lets a body carry keys that no model declares, such as the "unknown" key
     * in the first test; without it that body would fail to decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun authResponseReadsSnakeCaseUserWithNestedSubscription() {
        // The body mixes snake_case keys that map to camelCase properties, a nested subscription
        // object and one extra key. It leaves out last_name and the subscription's store so that
        // both are read as null.
        val body = """{"token":"abc","user":{"email":"ann@example.org","first_name":"Ann",
            "instrument_id":3,"level_id":2,"is_teacher":true,"login_methods":["email","google"],
            "status":"TEACHER","subscription":{"product_id":"p1","expires_date":"2030-01-01T00:00:00Z",
            "is_trial_period":true},"unknown":1}}"""

        val response = json.decodeFromString(AuthResponse.serializer(), body)

        assertEquals("abc", response.token)
        assertEquals("Ann", response.user.firstName)
        assertEquals(listOf("email", "google"), response.user.loginMethods)
        assertEquals(UserStatus.TEACHER, response.user.status)
        assertEquals("p1", response.user.subscription?.productId)
        assertEquals(true, response.user.subscription?.isTrialPeriod)
        // Absent optional keys fall back to null instead of failing, unlike the absent user in the
        // next test.
        assertNull(response.user.lastName)
        assertNull(response.user.subscription?.store)
    }

    @Test
    fun authResponseWithoutUserFailsAsMissingField() {
        // Without user the decoder throws MissingFieldException, a subclass of
        // SerializationException, and missingFields gives the JSON key name.
        val error = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(AuthResponse.serializer(), """{"token":"abc"}""")
        }
        assertEquals(listOf("user"), error.missingFields)
    }

    @Test
    fun malformedBodyFails() {
        // The body is cut off mid-object, so only the general SerializationException type is
        // asserted.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(AuthResponse.serializer(), """{"token":"abc","user":""")
        }
    }

    @Test
    fun pagedClassroomsAndPerfStatsUseTheirWireNames() {
        // PaginatedResponse is generic, so its serializer takes the serializer of the results
        // type, here a list of Classroom.
        val page = json.decodeFromString(
            PaginatedResponse.serializer(ListSerializer(Classroom.serializer())),
            """{"count":2,"next":"https://x/?page=2","previous":null,
               "results":[{"uuid":"u1","name":"Violins"},{"uuid":"u2","name":"Cellos"}]}""",
        )
        assertEquals(2, page.count)
        assertEquals(listOf("Violins", "Cellos"), page.results.map { it.name })
        // syncable is absent from the body and so decodes to null.
        assertNull(page.results[0].syncable)

        // The body mixes snake_case keys with workoutStep_id, which fixes each wire name the
        // serializer expects. date is left out, so it stays null.
        val stats = json.decodeFromString(
            PerfStats.serializer(),
            """{"id":"s1","points":40,"piece_id":7,"workout_id":null,"workoutStep_id":null,
               "accompaniment_id":9,"instrument_id":2,"duration":61,"platform":"android"}""",
        )
        assertEquals(7, stats.pieceId)
        assertEquals(9, stats.accompanimentId)
        assertNull(stats.date)

        val versions = json.decodeFromString(
            VersionsResponse.serializer(),
            """{"latest_android_version":"2.7.1","minimum_android_version":"2.0.0"}""",
        )
        assertEquals("2.0.0", versions.minimumAndroidVersion)
    }

    @Test
    fun deviceImageReadsScaledKeys() {
        // Keys that begin with a digit, such as 1x and 3x, cannot be Kotlin property names, so
        // they map to x1 and x3. The equality with the constructor call also checks that every
        // property left out of the body keeps its default.
        val image = json.decodeFromString(
            DeviceImage.serializer(),
            """{"background_color":"#fff","1x":"a.png","3x":"c.png"}""",
        )
        assertEquals(DeviceImage("#fff", x1 = "a.png", x3 = "c.png"), image)
    }

    @Test
    fun widgetReadsPolymorphicEntitiesWithSnakeCasePieces() {
        // entities is polymorphic: each element's type key names the Opus class. Its pieces use
        // snake_case keys such as display_title and selected_accompaniment.
        val body = """{"widget_type":"pieces","entity_type":"opus","title":"New",
            "entities":[{"type":"com.velratix.metronaut.core.model.Opus","pk":5,"title":"Suite",
              "pieces":[{"pk":8,"display_title":"Prelude","difficulty":3,
                "selected_accompaniment":{"pk":21,"isoriginal":true,"part_kind":{"pk":6,"name":"right"},
                  "recordings":[{"kind":1,"tempo":80},{"kind":0,"tempo":96,"compressed_file":"a.mp3"}]}}]}]}"""

        val widget = json.decodeFromString(Widget.serializer(), body)

        assertEquals(WidgetType.PIECES, widget.widgetType)
        // resolvedTag follows widget_type, here giving the string pieces.
        assertEquals("pieces", widget.resolvedTag)
        val piece = (widget.entities!!.single() as Opus).piece!!
        assertEquals("Prelude", piece.displayTitle)
        // The wire difficulty, 3, is read into speed.
        assertEquals(3, piece.speed)
        val accompaniment = piece.accompaniment!!
        assertEquals(true, accompaniment.isOriginal)
        // The recordings hold kind 1 at tempo 80 and kind 0 at tempo 96. The kind 0 entry becomes
        // mainRecording and gives tempo 96, and the kind 1 entry becomes altRecording, whatever
        // their order in the array.
        assertEquals(96, accompaniment.tempo)
        assertEquals("a.mp3", accompaniment.mainRecording?.compressedFile)
        assertEquals(80, accompaniment.altRecording?.tempo)
    }

    @Test
    fun anAccompanimentKeepsTheRecordingAndTuningThatItsJsonGives() {
        // The body gives a recordings list, an explicit recording object and a tuning, so it shows
        // which source each property takes.
        val accompaniment = json.decodeFromString(Accompaniment.serializer(),
            """{"pk":21,"recordings":[{"kind":0,"tempo":96}],"recording":{"kind":1,"tempo":72},"tuning":70}""")

        // The explicit recording, tempo 72, wins over the kind 0 entry, tempo 96. tuning 70
        // becomes tempo.
        assertEquals(listOf(72, 70), listOf(accompaniment.mainRecording?.tempo, accompaniment.tempo))
        // Encoding and then decoding must give 72 and 70 again, so the serializer writes back what
        // it read rather than deriving it anew from recordings.
        val again = json.decodeFromString(Accompaniment.serializer(), json.encodeToString(Accompaniment.serializer(), accompaniment))
        assertEquals(listOf(72, 70), listOf(again.mainRecording?.tempo, again.tempo))
    }

    @Test
    fun widgetWithoutItsTypesFailsAsMissingFields() {
        // Both type keys are required, and missingFields reports both under their JSON names.
        val error = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString(Widget.serializer(), """{"title":"New"}""")
        }
        assertEquals(listOf("widget_type", "entity_type"), error.missingFields)
    }
}

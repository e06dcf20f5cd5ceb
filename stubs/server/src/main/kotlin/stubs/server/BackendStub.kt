// A stand-in for the app's backend: the auth server (accounts, passwords, tokens, the user,
// teachers' classrooms, schools and students, versions) and the catalog server (static data,
// search, discover, my music, recently played, collections, files), and Apple's token endpoint for
// the app's Apple sign-in, serving the endpoints the
// app's HTTP clients call from the data in backend-data.json. Run it with
// `mvn -q -pl stubs/server exec:java -Dexec.args=8080`.
package stubs.server

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Parameters
import io.ktor.server.application.ApplicationCall
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveParameters
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

fun main(args: Array<String>) {
    val stub = BackendStub()
    val port = stub.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in on http://localhost:$port (auth and catalog)")
    Thread.currentThread().join()
}

class BackendStub(dataText: String = BackendStub::class.java.getResource("/backend-data.json")!!.readText()) {
    private val data = Json.parseToJsonElement(dataText).jsonObject
    private val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Account>()
    /** The id tokens issued for Apple sign-in codes, by token: their subject. */
    private val appleIdTokens = ConcurrentHashMap<String, String>()
    private lateinit var server: EmbeddedServer<*, *>
    private var baseUrl = ""

    /** The basic credentials of the app build; only the country code call uses them. */
    var basicCredentials = "app:PLACEHOLDER_PASSWORD"

    /** While false, the host of the pieces' files is down: a download is answered 503. */
    var filesOnline = true

    class Account(val key: String, val passwordHash: String?, var user: JsonObject, val classrooms: MutableList<JsonObject> = mutableListOf(),
        val perfStats: MutableList<JsonObject> = mutableListOf())

    /** Starts on [port] (0 for any free one) and returns the port it listens on. */
    fun start(port: Int = 0): Int {
        server = embeddedServer(CIO, port = port, host = "127.0.0.1") { routing { authRoutes(); catalogRoutes() } }.start(false)
        val bound = runBlocking { server.engine.resolvedConnectors().first().port }
        baseUrl = "http://127.0.0.1:$bound"
        return bound
    }

    fun stop() = server.stop(100, 500)

    /**
     * Makes an account directly, as the server's admin would (a student joins the classroom of the
     * teacher whose email [classroomOf] names); returns its token.
     */
    fun createAccount(email: String, password: String, teacher: Boolean = false, classroomOf: String? = null): String {
        val account = newAccount("email:$email", hash(password), email, buildJsonObject { put("is_teacher", teacher) })
        if (teacher) account.classrooms += buildJsonObject { put("uuid", "class-${account.key.hashCode()}"); put("name", "Strings 1") }
        accounts["email:$classroomOf"]?.classrooms?.firstOrNull()?.string("uuid")?.let { account.user = JsonObject(account.user + ("classroom" to JsonPrimitive(it))) }
        return issueToken(account)
    }

    // region auth server

    private fun Route.authRoutes() {
        post("/rest-auth/registration/") {
            val body = call.jsonBody()
            val email = body.string("email") ?: ""
            val password = body.string("password1") ?: ""
            val errors = buildJsonObject {
                if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) put("email", JsonArray(listOf(JsonPrimitive("Enter a valid email address."))))
                else if (accounts.containsKey("email:$email")) put("email", JsonArray(listOf(JsonPrimitive("A user is already registered with this e-mail address."))))
                if (password.length < 8) put("password1", JsonArray(listOf(JsonPrimitive("This password is too short. It must contain at least 8 characters."))))
                else if (password != body.string("password2")) put("non_field_errors", JsonArray(listOf(JsonPrimitive("The two password fields didn't match."))))
            }
            if (errors.isNotEmpty()) return@post call.respondJson(errors, HttpStatusCode.BadRequest)
            val account = newAccount("email:$email", hash(password), email, profileOf(body))
            call.respondJson(authResponse(account))
        }
        post("/rest-auth/login/") {
            val body = call.jsonBody()
            val account = accounts["email:${body.string("email")}"]
            if (account == null || account.passwordHash != hash(body.string("password") ?: "")) {
                return@post call.respondJson(buildJsonObject {
                    put("non_field_errors", JsonArray(listOf(JsonPrimitive("Unable to log in with provided credentials."))))
                }, HttpStatusCode.BadRequest)
            }
            call.respondJson(authResponse(account))
        }
        // Apple's token endpoint, as the app's Apple sign-in meets it: a code (with the client
        // secret that the sign-in page gave with it) is exchanged for an id token, a JWT whose
        // payload names the Apple user and their email.
        post("/auth/token") {
            val form = call.receiveParameters()
            val code = form["code"]
            // This check only asks for a non-empty client secret and redirect URI. Apple's
            // endpoint also verifies the client secret, a JWT signed with the developer's key, and
            // refuses a redirect URI that is not registered for the client.
            if (form["grant_type"] != "authorization_code" || code.isNullOrEmpty() || form["client_secret"].isNullOrEmpty() || form["redirect_uri"].isNullOrEmpty()) {
                return@post call.respondJson(buildJsonObject { put("error", "invalid_grant") }, HttpStatusCode.BadRequest)
            }
            // The subject comes from the code alone. Every new code therefore makes a new Apple
            // user, and the same code sent again gives the same one. Apple's codes are single-use
            // and short-lived, and Apple keeps one subject for a user across sign-ins.
            val subject = "apple-" + hash(code).take(16)
            val payload = buildJsonObject { put("sub", subject); put("email", "$subject@privaterelay.appleid.com") }
            val encode = { text: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray()) }
            // The header says alg none and the signature part is empty, so this id token is
            // unsigned. Apple signs its id tokens with RS256, and their payload also carries iss,
            // aud, exp and iat, which this payload leaves out.
            val idToken = encode("""{"alg":"none"}""") + "." + encode(payload.toString()) + "."
            appleIdTokens[idToken] = subject
            // Apple's answer also carries token_type and a refresh_token. This one gives only a
            // random access token, a fixed expiry of 3600 seconds and the id token.
            call.respondJson(buildJsonObject { put("access_token", UUID.randomUUID().toString()); put("expires_in", 3600); put("id_token", idToken) })
        }
        // Google's and Facebook's tokens are not checked against them, which this stand-in does not
        // reach; Apple's id token must be one that it issued. The account is the one that token
        // (or its firebase id) names.
        for (provider in listOf("google", "apple", "facebook")) {
            post("/rest-auth/$provider/") {
                val body = call.jsonBody()
                if (provider == "apple" && body.string("access_token")?.let(appleIdTokens::containsKey) != true) {
                    return@post call.respondJson(buildJsonObject { put("non_field_errors", JsonArray(listOf(JsonPrimitive("Invalid id token.")))) }, HttpStatusCode.BadRequest)
                }
                val subject = body.string("firebase_id") ?: body.string("code") ?: body.string("access_token")
                    ?: return@post call.respondText("", status = HttpStatusCode.BadRequest)
                val account = accounts["$provider:$subject"] ?: newAccount("$provider:$subject", null, body.string("email"), profileOf(body))
                call.respondJson(authResponse(account))
            }
        }
        put("/user/") {
            val account = call.account() ?: return@put call.unauthorized()
            val changes = call.jsonBody()
            val nickname = changes.string("nickname")
            if (nickname != null && nickname.length > 30) {
                return@put call.respondJson(Json.parseToJsonElement("""{"errors":[{"key":"too_long","message":"Nickname is too long.","internalMessage":"max 30","field":"nickname"}]}"""), HttpStatusCode.BadRequest)
            }
            account.user = JsonObject(account.user + changes.filterValues { it !is kotlinx.serialization.json.JsonNull })
            call.respondJson(authResponse(account, call.bearer()!!))
        }
        route("/jwt/refresh/") {
            val refresh: suspend ApplicationCall.() -> Unit = {
                val account = account()
                if (account == null) unauthorized() else respondJson(authResponse(account))
            }
            get { call.refresh() }
            post { call.refresh() }
        }
        get("/country_code/") {
            val expected = "Basic " + Base64.getEncoder().encodeToString(basicCredentials.toByteArray())
            if (call.request.headers["Authorization"] != expected) return@get call.unauthorized()
            val region = call.request.headers["Accept-Language"]?.substringAfter('-', "")?.take(2)?.uppercase()
            call.respondJson(buildJsonObject { put("country_code", region?.takeIf { it.length == 2 } ?: "US") })
        }
        post("/rest-auth/delete-account/") {
            val account = call.account() ?: return@post call.unauthorized()
            accounts.remove(account.key)
            tokens.values.removeIf { it === account }
            call.respondText("", status = HttpStatusCode.OK)
        }
        post("/branch/") {
            // The link's own token names the user; an unknown one gets the error answer.
            val account = call.account()
            call.respondJson(if (account == null) buildJsonObject { put("error", "Unknown link") } else authResponse(account))
        }
        get("/v1/classrooms/") {
            val account = call.account() ?: return@get call.unauthorized()
            call.respondJson(JsonArray(account.classrooms))
        }
        get("/v1/schools/") {
            call.account() ?: return@get call.unauthorized()
            call.respondJson(data.getValue("schools"))
        }
        get("/v1/classrooms/{id}/students/") {
            val account = call.account() ?: return@get call.unauthorized()
            if (account.classrooms.none { it.string("uuid") == call.parameters["id"] }) return@get call.respondText("", status = HttpStatusCode.NotFound)
            val students = accounts.values.filter { it.user.string("classroom") == call.parameters["id"] }.map {
                buildJsonObject { put("type", "com.velratix.metronaut.core.model.Student"); put("id", it.key.hashCode() and Int.MAX_VALUE); put("name", it.user.string("email")); put("avatar", it.user.string("avatar") ?: "") }
            }
            call.respondJson(page(students, call.request.queryParameters, "/v1/classrooms/${call.parameters["id"]}/students/"))
        }
        get("/versions/") {
            call.account() ?: return@get call.unauthorized()
            call.respondJson(data.getValue("versions"))
        }
    }

    private fun newAccount(key: String, passwordHash: String?, email: String?, profile: JsonObject): Account {
        val user = buildJsonObject {
            email?.let { put("email", it) }
            put("username", email ?: key)
            put("firebase_id", profile.string("firebase_id") ?: UUID.randomUUID().toString())
            put("date_joined", java.time.Instant.now().toString())
            put("login_methods", JsonArray(listOf(JsonPrimitive(key.substringBefore(':')))))
            profile.forEach { (k, v) -> if (k != "firebase_id") put(k, v) }
        }
        return Account(key, passwordHash, user).also { accounts[key] = it }
    }

    private fun profileOf(body: JsonObject) = JsonObject(body.filterKeys {
        it in setOf("first_name", "last_name", "firebase_id", "instrument_id", "level_id", "genre_preference", "is_teacher")
    })

    private fun issueToken(account: Account) = UUID.randomUUID().toString().also { tokens[it] = account }

    private fun authResponse(account: Account, token: String = issueToken(account)) =
        buildJsonObject { put("token", token); put("user", account.user) }

    private fun hash(password: String) =
        MessageDigest.getInstance("SHA-256").digest("metronaut:$password".toByteArray()).joinToString("") { "%02x".format(it) }

    private fun ApplicationCall.bearer() = request.headers["Authorization"]?.removePrefix("Bearer ")?.takeIf { it != request.headers["Authorization"] }

    private fun ApplicationCall.account() = bearer()?.let { tokens[it] }

    private suspend fun ApplicationCall.unauthorized() =
        respondJson(buildJsonObject { put("detail", "Invalid token.") }, HttpStatusCode.Unauthorized)

    // endregion

    // region catalog server

    private val staticData get() = data.getValue("static_data").jsonObject
    private val authors get() = data.getValue("authors").jsonArray.associateBy { it.jsonObject.getValue("pk").jsonPrimitive.int }
    private val opuses get() = data.getValue("opuses").jsonArray.map { it.jsonObject } + preludes

    /** Bach's 24 preludes of the Well-Tempered Clavier, book 1, so that his works fill more than a page. */
    private val preludes = (1..24).map { n ->
        buildJsonObject {
            put("pk", 200 + n); put("title", "Prelude No. $n"); put("authors", JsonArray(listOf(JsonPrimitive(1)))); put("instruments", JsonArray(listOf(JsonPrimitive(10))))
            put("genre", 1); put("difficulty", 2); put("accompaniment_kind", 2); put("original", true)
            put("pieces", JsonArray(listOf(buildJsonObject { put("pk", 2000 + n * 10 + 1); put("title", "Prelude"); put("accompaniment", 6000 + n) })))
        }
    }

    private fun Route.catalogRoutes() {
        get("/v4/static_data/") { call.respondJson(staticData) }
        get("/v4/discovery/") {
            val instrument = call.request.queryParameters["instrument"]?.toIntOrNull()
            val forInstrument = opuses.filter { instrument == null || instrument in it.ints("instruments") }
            call.respondJson(JsonArray(listOf(
                widget("pieces", "Pieces for you", forInstrument.take(4).map(::opusJson)),
                widget("collections", "Collections", data.getValue("collections").jsonArray.map { collectionEntity(it.jsonObject) }),
            )))
        }
        get("/v4/my_music/") {
            val account = call.account() ?: return@get call.unauthorized()
            val played = account.user.ints("played").mapNotNull { pk -> opuses.find { it.int("pk") == pk } }
            call.respondJson(JsonArray(listOf(
                // My music shows the last six; /v4/recently_played/ lists them all.
                widget("opus_my_music_recently_played", "Recently played", played.take(6).map(::opusJson), "opus"),
                widget("stats", "Your practice", listOf("duration" to account.perfStats.sumOf { it.int("duration") ?: 0 }, "count" to account.perfStats.size).map { (mode, value) ->
                    buildJsonObject { put("type", "com.velratix.metronaut.core.model.Stats"); put("mode", mode); put("value", value) }
                }, "stats"),
            )))
        }
        get("/v4/recently_played/") {
            val account = call.account() ?: return@get call.unauthorized()
            val played = account.user.ints("played").mapNotNull { pk -> opuses.find { it.int("pk") == pk } }.map(::opusJson)
            val page = page(played, call.request.queryParameters, "/v4/recently_played/")
            call.respondJson(JsonObject(page + ("results" to buildJsonObject { put("opuses", page.getValue("results")) })))
        }
        post("/v4/perf_stats/") {
            val account = call.account() ?: return@post call.unauthorized()
            val stats = call.jsonBody()
            if (stats.string("id") == null || stats.int("duration") == null) return@post call.respondText("", status = HttpStatusCode.BadRequest)
            // The app sends a sync's practices at once: one at a time here, so that none is lost.
            synchronized(account) {
                account.perfStats += stats
                opuses.find { o -> o.piecesOf().any { it.int("pk") == stats.int("piece_id") } }?.let { recordPlay(account, it.int("pk")!!) }
            }
            call.respondJson(stats)
        }
        get("/v4/perf_stats/") {
            val account = call.account() ?: return@get call.unauthorized()
            call.respondJson(page(account.perfStats, call.request.queryParameters, "/v4/perf_stats/"))
        }
        get("/v4/collections/{id}/") {
            val collection = data.getValue("collections").jsonArray.map { it.jsonObject }.find { it.string("pk") == call.parameters["id"] }
                ?: return@get call.respondText("", status = HttpStatusCode.NotFound)
            val body = buildJsonObject {
                put("pk", collection.getValue("pk")); put("title", collection.getValue("title")); put("device_image", collection.getValue("device_image"))
                put("opuses", JsonArray(collection.ints("opuses").mapNotNull { pk -> opuses.find { it.int("pk") == pk } }.map(::opusJson)))
            }
            call.respondJson(buildJsonObject { put("count", 1); put("next", null as String?); put("previous", null as String?); put("results", body) })
        }
        get("/v4/pieces/{id}/versions/") {
            val pk = call.parameters["id"]?.toIntOrNull()
            val opus = opuses.find { o -> o.piecesOf().any { it.int("pk") == pk } } ?: return@get call.respondText("", status = HttpStatusCode.NotFound)
            val piece = opus.piecesOf().first { it.int("pk") == pk }
            val accompaniment = piece.int("accompaniment")!!
            // Each piece has its recording and an easier practice one (its accompaniment + 500, at another
            // tempo), each in three parts: the accompaniment and the two after it, one a hand.
            val versions = listOf(Triple("Original", accompaniment, opus.int("difficulty")!!), Triple("Practice", accompaniment + 500, 1)).map { (label, acc, difficulty) ->
                buildJsonObject { put("label", label); put("sublabel", "$label of ${piece.string("title")}")
                    put("accompaniments", JsonArray((acc..acc + 2).map { accompanimentJson(it, opus.ints("instruments"), difficulty) }))
            } }
            call.respondJson(buildJsonObject {
                put("opus", JsonObject(opusJson(opus) + ("pieces" to JsonArray(opusJson(opus).getValue("pieces").jsonArray.filter { it.jsonObject.int("pk") == pk }))))
                put("version_groups", JsonArray(listOf(buildJsonObject {
                    put("label", "Versions")
                    put("difficulty_groups", JsonArray(listOf(buildJsonObject { put("label", "All levels"); put("difficulty_level", 1); put("versions", JsonArray(versions)) })))
                })))
            })
        }
        get("/v4/pieces/{id}/recommendations/") {
            val pk = call.parameters["id"]?.toIntOrNull()
            val instrument = call.request.queryParameters["instrument"]?.toIntOrNull()
            // The other pieces for the instrument, in the data's order.
            val others = opuses.filter { o -> o.piecesOf().none { it.int("pk") == pk } && (instrument == null || instrument in o.ints("instruments")) }
            call.respondJson(JsonArray(listOf(widget("pieces", "Play next", others.take(3).map(::opusJson)))))
        }
        get("/v5/search/") {
            val found = search(call.request.queryParameters)
            call.respondJson(JsonArray(listOf(
                widget("pieces", "Pieces", found.take(3).map(::opusJson)),
                widget("authors", "Composers", found.flatMap { it.ints("authors") }.distinct().take(3).map(::authorEntity), "author"),
                widget("collections", "Collections", collectionsOf(found).take(3).map(::collectionEntity), "collection"),
            )))
        }
        get("/v5/search/{index}/") {
            val found = search(call.request.queryParameters)
            val results = when (call.parameters["index"]) {
                "authors" -> found.flatMap { it.ints("authors") }.distinct().map(::authorEntity)
                "collections" -> collectionsOf(found).map(::collectionEntity)
                else -> found.map(::opusJson)
            }
            call.respondJson(page(results, call.request.queryParameters, "/v5/search/${call.parameters["index"]}/"))
        }
        get("/files/{name}") {
            if (!filesOnline) return@get call.respondText("", status = HttpStatusCode.ServiceUnavailable)
            val name = call.parameters["name"]!!
            val pk = name.substringBefore('.').filter(Char::isDigit).toIntOrNull() ?: return@get call.respondText("", status = HttpStatusCode.NotFound)
            when (name.substringAfterLast('.')) {
                "wav" -> call.respondBytes(clickTrack(beats = 8 + pk % 8, tempo = accompanimentTempo(pk)), ContentType.parse("audio/wav"))
                "musicxml" -> call.respondText(scoreXml(pk), ContentType.parse("application/vnd.recordare.musicxml+xml"))
                "asco" -> call.respondText("BPM ${accompanimentTempo(pk)}\n", ContentType.Text.Plain)
                "pdf" -> call.respondBytes(scorePdf(opuses.find { o -> o.piecesOf().any { it.int("accompaniment") == pk } }?.string("title") ?: "Score"),
                    ContentType.Application.Pdf)
                else -> call.respondText("", status = HttpStatusCode.NotFound)
            }
        }
    }

    /**
     * The opuses whose title or composer matches the query, for the instrument when one is given,
     * narrowed by each filter the app sends (any of a filter's values matches; a further
     * "instrument" is a filter's).
     */
    private fun search(query: Parameters): List<JsonObject> {
        val text = query["query"]?.trim()?.lowercase().orEmpty()
        val instruments = query.getAll("instrument").orEmpty().mapNotNull { it.toIntOrNull() }
        fun matches(opus: JsonObject, filter: String) = query.getAll(filter)?.let { opus.int(filter)?.toString() in it } ?: true
        return opuses.filter { opus ->
            (text.isEmpty() || text in opus.string("title")!!.lowercase() ||
                opus.ints("authors").any { text in authors.getValue(it).jsonObject.string("full_name")!!.lowercase() }) &&
                (instruments.isEmpty() || instruments.first() in opus.ints("instruments")) &&
                (instruments.size < 2 || instruments.drop(1).any { it in opus.ints("instruments") }) &&
                matches(opus, "genre") && matches(opus, "difficulty") && matches(opus, "accompaniment_kind") &&
                (query.getAll("composer")?.let { ids -> ids.any { it.toIntOrNull() in opus.ints("authors") } } ?: true) &&
                (query["original"] == null || (opus.get("original") as? JsonPrimitive)?.content == "true")
        }
    }

    private fun collectionsOf(found: List<JsonObject>) = data.getValue("collections").jsonArray.map { it.jsonObject }
        .filter { c -> c.ints("opuses").any { pk -> found.any { it.int("pk") == pk } } }

    private fun authorEntity(pk: Int) = JsonObject(authors.getValue(pk).jsonObject + ("type" to JsonPrimitive("com.velratix.metronaut.core.model.Author")))

    /** One page of [items] as the paging envelope, by the offset and limit of [query]. */
    private fun page(items: List<JsonElement>, query: Parameters, path: String): JsonObject {
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        fun link(at: Int) = "$baseUrl$path?offset=$at&limit=$limit"
        return buildJsonObject {
            put("count", items.size)
            put("next", if (offset + limit < items.size) link(offset + limit) else null)
            put("previous", if (offset > 0) link(maxOf(0, offset - limit)) else null)
            put("results", JsonArray(items.drop(offset).take(limit)))
        }
    }

    private fun widget(type: String, title: String, entities: List<JsonElement>, entityType: String = type.removeSuffix("s")) = buildJsonObject {
        put("widget_type", type); put("entity_type", entityType); put("title", title); put("entities", JsonArray(entities))
    }

    private fun JsonObject.piecesOf() = getValue("pieces").jsonArray.map { it.jsonObject }

    private fun accompanimentTempo(pk: Int) = 60 + pk % 7 * 10

    private fun opusJson(opus: JsonObject) = buildJsonObject {
        put("type", "com.velratix.metronaut.core.model.Opus")
        put("pk", opus.getValue("pk")); put("title", opus.getValue("title"))
        put("authors", JsonArray(opus.ints("authors").map { authors.getValue(it) }))
        put("pieces", JsonArray(opus.piecesOf().map { piece ->
            val accompaniment = piece.int("accompaniment")!!
            buildJsonObject {
                put("pk", piece.getValue("pk")); put("title", piece.getValue("title")); put("display_title", piece.getValue("title"))
                put("selected_accompaniment", buildJsonObject {
                    put("pk", accompaniment)
                    put("edited_pdf_file", "$baseUrl/files/$accompaniment.pdf")
                    put("part_kind", staticData.getValue("partKinds").jsonArray[accompaniment % 3])
                    put("recordings", JsonArray(listOf(buildJsonObject {
                        put("kind", 0); put("tempo", accompanimentTempo(accompaniment)); put("compressed_file", "$baseUrl/files/$accompaniment.wav")
                    })))
                })
            }
        }))
    }

    /** An accompaniment with its files: the score, its cue file, the PDF and its two recordings at 48 kHz. */
    private fun accompanimentJson(pk: Int, instruments: List<Int>, difficulty: Int) = buildJsonObject {
        put("pk", pk); put("difficulty", difficulty)
        put("instruments", JsonArray(instruments.mapNotNull { i -> staticData.getValue("instruments").jsonArray.find { it.jsonObject.int("pk") == i } }))
        put("part_kind", staticData.getValue("partKinds").jsonArray[pk % 3])
        put("musicxml_file", "$baseUrl/files/$pk.musicxml"); put("asco_file", "$baseUrl/files/$pk.asco")
        put("edited_pdf_file", "$baseUrl/files/$pk.pdf")
        put("recordings", JsonArray(listOf(buildJsonObject {
            // A practice recording (pk over 5500) comes at its own rate only, for the app to convert.
            put("kind", 0); put("tempo", accompanimentTempo(pk)); put(if (pk % 1000 > 500) "compressed_file" else "compressed_file_48", "$baseUrl/files/$pk.wav")
        }, buildJsonObject {
            // The recording with the solo, for "listen".
            put("kind", 1); put("tempo", accompanimentTempo(pk)); put("compressed_file_48", "$baseUrl/files/$pk-solo.wav")
        })))
    }

    /** A MusicXML score of one part: as many 4/4 measures of quarter notes as the recording has beats. */
    private fun scoreXml(pk: Int) = buildString {
        append("<?xml version=\"1.0\"?><score-partwise><part-list><score-part id=\"P1\"><part-name>Solo</part-name></score-part></part-list><part id=\"P1\">")
        repeat((8 + pk % 8 + 3) / 4) { m ->
            append("<measure number=\"${m + 1}\">")
            if (m == 0) append("<attributes><time><beats>4</beats><beat-type>4</beat-type></time></attributes><sound tempo=\"${accompanimentTempo(pk)}\"/>")
            repeat(4) { append("<note><pitch><step>${"CDEFGAB"[(m + it) % 7]}</step><octave>4</octave></pitch><type>quarter</type></note>") }
            append("</measure>")
        }
        append("</part></score-partwise>")
    }

    private fun collectionEntity(collection: JsonObject) = buildJsonObject {
        put("type", "com.velratix.metronaut.core.model.Collection")
        put("pk", collection.getValue("pk")); put("title", collection.getValue("title")); put("device_image", collection.getValue("device_image"))
    }

    /** A 16-bit mono WAV of [beats] clicks at [tempo] beats a minute. */
    private fun clickTrack(beats: Int, tempo: Int): ByteArray {
        val rate = 8000
        val samples = rate * 60 / tempo * beats
        val pcm = java.nio.ByteBuffer.allocate(samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until samples) {
            val inBeat = i % (rate * 60 / tempo)
            val click = if (inBeat < rate / 50) Math.sin(2 * Math.PI * 1000 * inBeat / rate) * (1 - inBeat / (rate / 50.0)) else 0.0
            pcm.putShort((click * 12000).toInt().toShort())
        }
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()); putInt(36 + samples * 2); put("WAVEfmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
            putInt(rate); putInt(rate * 2); putShort(2); putShort(16); put("data".toByteArray()); putInt(samples * 2)
        }
        return header.array() + pcm.array()
    }

    /** A one-page PDF that names the score. */
    private fun scorePdf(title: String): ByteArray {
        val text = title.replace(Regex("[()\\\\]"), "")
        val content = "BT /F1 24 Tf 72 720 Td ($text) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${content.length} >>\nstream\n$content\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    // endregion

    private suspend fun ApplicationCall.jsonBody(): JsonObject {
        val type = request.headers["Content-Type"].orEmpty()
        return if (type.startsWith("application/x-www-form-urlencoded")) JsonObject(receiveParameters().entries().associate { it.key to JsonPrimitive(it.value.first()) })
        else receiveText().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())
    }

    private suspend fun ApplicationCall.respondJson(body: JsonElement, status: HttpStatusCode = HttpStatusCode.OK) =
        respondText(body.toString(), ContentType.Application.Json, status)

    /** Records that the user played [opus]: the my-music rows list it. */
    private fun recordPlay(account: Account, opus: Int) {
        account.user = JsonObject(account.user + ("played" to JsonArray(account.user.ints("played").map(::JsonPrimitive) + JsonPrimitive(opus))))
    }
}

private fun JsonObject.string(key: String) = (get(key) as? JsonPrimitive)?.takeIf { it.isString || it.content != "null" }?.content
private fun JsonObject.int(key: String) = (get(key) as? JsonPrimitive)?.content?.toIntOrNull()
private fun JsonObject.ints(key: String) = (get(key) as? JsonArray)?.map { it.jsonPrimitive.int } ?: emptyList()

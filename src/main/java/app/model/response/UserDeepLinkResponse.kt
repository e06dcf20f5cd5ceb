package app.model.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/** What the auth server answers for a Branch link's user: the user's [Auth], or an error. */
@Serializable(with = UserDeepLinkResponseSerializer::class)
sealed class UserDeepLinkResponse

/** The link carried no user the server knows. */
@Serializable
object UserDeepLinkError : UserDeepLinkResponse()

/** An answer with a token is the user's Auth; any other is the error. */
object UserDeepLinkResponseSerializer : JsonContentPolymorphicSerializer<UserDeepLinkResponse>(UserDeepLinkResponse::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<UserDeepLinkResponse> =
        if ("token" in element.jsonObject) Auth.serializer() else UserDeepLinkError.serializer()
}

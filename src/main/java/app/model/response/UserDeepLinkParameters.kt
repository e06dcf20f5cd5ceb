/*
 * Holds the attribution data and user id of a deep link: two JSON objects, of which only the
 * first-touch one may be missing, and a nullable user id. Serialization goes through
 * UserDeepLinkParametersSerializer, which treats the first-touch object as optional and leaves it
 * at its null default when absent; the other two keys must be present. Equality and hashing
 * compare all three fields, with nulls equal only to nulls.
 */
package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = UserDeepLinkParametersSerializer::class)
class UserDeepLinkParameters(
        /**
         * Parameter "first_attributed_touch_data" from Network Response
         */
        @SerialName("first_attributed_touch_data")
        val firstAttributedTouchData: JsonObject? = null,
        /**
         * Parameter "last_attributed_touch_data" from Network Response
         */
        @SerialName("last_attributed_touch_data")
        val lastAttributedTouchData: JsonObject,
        /**
         * Parameter "user_id" from Network Response
         */
        @SerialName("user_id")
        val userId: String?
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UserDeepLinkParameters) return false
        if (if (firstAttributedTouchData != null) firstAttributedTouchData != o.firstAttributedTouchData else o.firstAttributedTouchData != null)
            return false
        if (lastAttributedTouchData != o.lastAttributedTouchData) return false
        return if (userId != null) userId == o.userId else o.userId == null
    }

    override fun hashCode(): Int {
        // Fields fold in declaration order with the factor 31; a null field contributes 0.
        var result = if (firstAttributedTouchData != null) firstAttributedTouchData.hashCode() else 0
        result = 31 * result + lastAttributedTouchData.hashCode()
        result = 31 * result + if (userId != null) userId.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "UserDeepLinkParameters(firstAttributedTouchData=" + firstAttributedTouchData +
                ", lastAttributedTouchData=" + lastAttributedTouchData +
                ", userId=" + userId +
                ")"
    }
}

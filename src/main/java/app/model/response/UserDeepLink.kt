/*
 * Pairs an optional token with the UserDeepLinkParameters it came with; equality and hashing cover
 * both, and a null token equals only another null token.
 */
package app.model.response

class UserDeepLink(
        val token: String?,
        val parameters: UserDeepLinkParameters

) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is UserDeepLink) return false
        val that = o
        if (if (token != null) token != that.token else that.token != null) return false
        return parameters == that.parameters
    }

    override fun hashCode(): Int {
        // A null token hashes as 0 before parameters are folded in.
        var result = if (token != null) token.hashCode() else 0
        result = 31 * result + parameters.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserDeepLink(token=" + token + ", parameters=" + parameters + ")"
    }
}

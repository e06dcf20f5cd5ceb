package app.link.parse

import json.model.Account2



/**
 * A link made of its parsed [params] and its [props].
 */
class ParsedLink(
    /**
     * The parsed link parameters.
     */
    val params: Account2,

    /**
     * The properties of the link.
     */
    val props: Map<String, Any?>
) : AppLink() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ParsedLink) {
            return false
        }
        if (params != other.params) {
            return false
        }
        if (props != other.props) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Equal params must also have equal value hashes to keep this consistent with equals. The
        // result is props hash + 31 × params.value hash.
        val paramsHash = params.value.hashCode() * 31
        return props.hashCode() + paramsHash
    }

    override fun toString(): String {
        return "Parsed(params=$params, props=$props)"
    }
}

/*
 * Holds a token plus paging limit and offset, encoded through GetPerfStatsRequestSerializer.
 */
package app.model.request

import kotlinx.serialization.Serializable

@Serializable(with = GetPerfStatsRequestSerializer::class)
data class GetPerfStatsRequest(val token: String, val limit: Int, val offset: Int) {
    /**
     * The token-only form starts at offset 0 with a limit of 200.
     */
    constructor(token: String) : this(token, 200, 0)
}

/*
 * Holds one error entry made of four required strings, keyed key, message, internalMessage and
 * field. PatchUserErrorInfoSerializer builds it through the bitmask constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PatchUserErrorInfoSerializer::class)
public data class PatchUserErrorInfo(
  @SerialName(value = "key")
  public val key: String,
  @SerialName(value = "message")
  public val message: String,
  @SerialName(value = "internalMessage")
  public val internalMessage: String,
  @SerialName(value = "field")
  public val field: String,
) {
  // Used by the deserializer; all four elements are required.
  public constructor(
    seen: Int,
    key: String?,
    message: String?,
    internalMessage: String?,
    field: String?,
  ) : this(
    key = kotlin.run {
      // 15 (0xf) covers bits 0 to 3, one per element; e.g. a missing internalMessage leaves seen =
      // 11, and 11 and 15 = 11, not 15, so it throws before the casts run.
      if (15 != (seen and 0xf)) {
        throwMissingFieldException(seen, 15, PatchUserErrorInfoSerializer.descriptor)
      }
      key as String
    },
    message = message as String,
    internalMessage = internalMessage as String,
    field = field as String,
  )

}

/*
 * Wraps a required list of PatchUserErrorInfo under the key errors.
 * PatchUserErrorResponseSerializer decodes and encodes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PatchUserErrorResponseSerializer::class)
public data class PatchUserErrorResponse(
  @SerialName(value = "errors")
  public val errors: List<PatchUserErrorInfo>,
) {
  // Used by the deserializer; "errors" is required.
  public constructor(
    seen: Int,
    errors: List<PatchUserErrorInfo>?,
  ) : this(
    errors = kotlin.run {
      // Only bit 0 exists; seen = 0 means errors never appeared and throws, while an empty list
      // still sets the bit and passes.
      if (1 != (seen and 1)) {
        throwMissingFieldException(seen, 1, PatchUserErrorResponseSerializer.descriptor)
      }
      errors as List<PatchUserErrorInfo>
    },
  )

  /**
   * Holds the list serializer for element 0, shared by childSerializers, deserialize and serialize
   * so all three use one instance.
   */
  public companion object {
    @JvmField
    public val serializers: Array<KSerializer<*>> = arrayOf(ListSerializer(PatchUserErrorInfoSerializer))
  }
}

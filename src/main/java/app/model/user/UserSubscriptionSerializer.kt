/*
 * Converts UserSubscription to and from a ten-element structure keyed by snake_case names such as
 * product_id, so any kotlinx.serialization format, JSON for instance, can read and write it. The
 * descriptor fixes each element's index and key. Both deserialize and serialize address elements
 * only by those indices, so the three places must agree on which index means which field. Keys
 * missing from the input decode to null. Null fields are left out when encoding unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.user

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object UserSubscriptionSerializer : KSerializer<UserSubscription> {
  /**
   * Every element is optional and nullable, so input that lacks any key still decodes. An
   * element's index is its position in this list, from 0 for product_id through 9 for
   * is_switched_off.
   */
  override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
    serialName = "com.velratix.metronaut.core.model.user.UserSubscription"
  ) {
    element<String?>("product_id", isOptional = true)
    element<String?>("expires_date", isOptional = true)
    element<String?>("purchase_date", isOptional = true)
    element<Boolean?>("is_promotion", isOptional = true)
    element<String?>("store", isOptional = true)
    element<Boolean?>("is_free_subscription", isOptional = true)
    element<Boolean?>("is_trial_period", isOptional = true)
    element<Boolean?>("is_in_intro_offer_period", isOptional = true)
    element<Boolean?>("is_grace_period", isOptional = true)
    element<Boolean?>("is_switched_off", isOptional = true)
  }

  /**
   * Each local starts as null, so a key that never appears stays null. The loop asks the decoder
   * which element comes next, in whatever order the input holds them, and stores each value in its
   * matching local.
   */
  override fun deserialize(decoder: Decoder): UserSubscription = decoder.decodeStructure(descriptor) {
    var productId: String? = null
    var expiresDate: String? = null
    var purchaseDate: String? = null
    var isPromotion: Boolean? = null
    var store: String? = null
    var isFreeSubscription: Boolean? = null
    var isTrialPeriod: Boolean? = null
    var isInIntroOfferPeriod: Boolean? = null
    var isGracePeriod: Boolean? = null
    var isSwitchedOff: Boolean? = null

    loop@ while (true) {
      // The number is the descriptor position of the key just read; an input key is_grace_period,
      // for example, yields 8.
      when (val index = decodeElementIndex(descriptor)) {
        // previousValue passes on what has already been read for this key, which is null unless
        // the key appeared earlier.
        0 -> productId = decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, productId)
        1 -> expiresDate = decodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, expiresDate)
        2 -> purchaseDate = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, purchaseDate)
        3 -> isPromotion = decodeNullableSerializableElement(descriptor, 3, Boolean.serializer().nullable, isPromotion)
        4 -> store = decodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, store)
        5 -> isFreeSubscription = decodeNullableSerializableElement(
          descriptor = descriptor,
          index = 5,
          deserializer = Boolean.serializer().nullable,
          previousValue = isFreeSubscription
        )
        6 -> isTrialPeriod = decodeNullableSerializableElement(
          descriptor = descriptor,
          index = 6,
          deserializer = Boolean.serializer().nullable,
          previousValue = isTrialPeriod
        )
        7 -> isInIntroOfferPeriod = decodeNullableSerializableElement(
          descriptor = descriptor,
          index = 7,
          deserializer = Boolean.serializer().nullable,
          previousValue = isInIntroOfferPeriod
        )
        8 -> isGracePeriod = decodeNullableSerializableElement(
          descriptor = descriptor,
          index = 8,
          deserializer = Boolean.serializer().nullable,
          previousValue = isGracePeriod
        )
        9 -> isSwitchedOff = decodeNullableSerializableElement(
          descriptor = descriptor,
          index = 9,
          deserializer = Boolean.serializer().nullable,
          previousValue = isSwitchedOff
        )
        // DECODE_DONE ends the structure. Any other index outside 0..9 raises
        // UnknownFieldException rather than being skipped.
        CompositeDecoder.DECODE_DONE -> break@loop
        else -> throw UnknownFieldException(index)
      }
    }

    // Arguments are passed by name, so their order here does not matter; only the
    // index-to-variable mapping above does.
    return@decodeStructure UserSubscription(
      productId = productId,
      expiresDate = expiresDate,
      purchaseDate = purchaseDate,
      isPromotion = isPromotion,
      store = store,
      isFreeSubscription = isFreeSubscription,
      isTrialPeriod = isTrialPeriod,
      isInIntroOfferPeriod = isInIntroOfferPeriod,
      isGracePeriod = isGracePeriod,
      isSwitchedOff = isSwitchedOff
    )
  }

  /**
   * Each element is written only when it is non-null or when shouldEncodeElementDefault says the
   * format wants defaults, as with Json's encodeDefaults. A subscription with only store set then
   * becomes a single store key.
   */
  override fun serialize(encoder: Encoder, value: UserSubscription) = encoder.encodeStructure(descriptor) {
    // Null is the constructor default, so a skipped key loses nothing on a round trip, because
    // deserialize fills absent keys with null.
    if (shouldEncodeElementDefault(descriptor, 0) || value.productId != null)
      encodeNullableSerializableElement(descriptor, 0, String.serializer().nullable, value.productId)
    if (shouldEncodeElementDefault(descriptor, 1) || value.expiresDate != null)
      encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.expiresDate)
    if (shouldEncodeElementDefault(descriptor, 2) || value.purchaseDate != null)
      encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.purchaseDate)
    if (shouldEncodeElementDefault(descriptor, 3) || value.isPromotion != null)
      encodeNullableSerializableElement(descriptor, 3, Boolean.serializer().nullable, value.isPromotion)
    if (shouldEncodeElementDefault(descriptor, 4) || value.store != null)
      encodeNullableSerializableElement(descriptor, 4, String.serializer().nullable, value.store)
    if (shouldEncodeElementDefault(descriptor, 5) || value.isFreeSubscription != null)
      encodeNullableSerializableElement(descriptor, 5, Boolean.serializer().nullable, value.isFreeSubscription)
    if (shouldEncodeElementDefault(descriptor, 6) || value.isTrialPeriod != null)
      encodeNullableSerializableElement(descriptor, 6, Boolean.serializer().nullable, value.isTrialPeriod)
    if (shouldEncodeElementDefault(descriptor, 7) || value.isInIntroOfferPeriod != null)
      encodeNullableSerializableElement(descriptor, 7, Boolean.serializer().nullable, value.isInIntroOfferPeriod)
    if (shouldEncodeElementDefault(descriptor, 8) || value.isGracePeriod != null)
      encodeNullableSerializableElement(descriptor, 8, Boolean.serializer().nullable, value.isGracePeriod)
    // To add a field, append a descriptor element, a decode branch and an encode pair, all using
    // the next index, 10.
    if (shouldEncodeElementDefault(descriptor, 9) || value.isSwitchedOff != null)
      encodeNullableSerializableElement(descriptor, 9, Boolean.serializer().nullable, value.isSwitchedOff)
  }
}

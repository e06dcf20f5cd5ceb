package auth

import Fd.a_2
import Fd.o_2
import Hd.g_2
import Id.c_2
import Id.d_2
import Jd.F_2
import Jd.M_2
import Jd.f0_2
import Jd.h0_2
import Jd.u0_2
import r9.b_2

/**
 * Element indices used below must stay in step with the descriptor order: access_token 0,
 * refresh_token 1, expires_in 2, id_token 3.
 */
object AppleAuthResponseSerializer : F_2<AppleAuthResponse> {
    /**
     * The element names are the wire keys. All four are passed true, and the response constructor
     * sets any element whose bit is unset to null.
     */
    override val descriptor: g_2 = h0_2("com.velratix.metronaut.core.network.auth.AppleAuthResponse", this, 4).apply {
        b("access_token", true)
        b("refresh_token", true)
        b("expires_in", true)
        b("id_token", true)
    }

    /**
     * This array is in descriptor order. expires_in uses M_2, and the other three share u0_2.
     */
    override fun childSerializers(): Array<a_2<*>> {
        val stringSerializer = u0_2
        return arrayOf<a_2<*>>(
            b_2.O(stringSerializer),
            b_2.O(stringSerializer),
            b_2.O(M_2),
            b_2.O(stringSerializer)
        )
    }

    override fun deserialize(decoder: c_2): AppleAuthResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.c(descriptor)
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Int? = null
        var idToken: String? = null
        var decodeElementIndex = 0
        // One bit per element that was present in the input
        var seenMask = 0

        var index = 1
        // The loop runs until the decoder returns -1. Any index outside 0..3 throws o_2 with that
        // index.
        while (index != 0) {
            decodeElementIndex = compositeDecoder.r(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    index = 0
                }
                0 -> {
                    // Index i sets bit 1 shl i. For example, input with only access_token and
                    // expires_in leaves seenMask at 1 or 4 = 5.
                    accessToken = compositeDecoder.k(descriptor, 0, u0_2, accessToken) as String?
                    seenMask = seenMask or 1
                }
                1 -> {
                    refreshToken = compositeDecoder.k(descriptor, 1, u0_2, refreshToken) as String?
                    seenMask = seenMask or 2
                }
                2 -> {
                    expiresIn = compositeDecoder.k(descriptor, 2, M_2, expiresIn) as Int?
                    seenMask = seenMask or 4
                }
                3 -> {
                    idToken = compositeDecoder.k(descriptor, 3, u0_2, idToken) as String?
                    seenMask = seenMask or 8
                }
                else -> {
                    throw o_2(decodeElementIndex)
                }
            }
        }

        compositeDecoder.a(descriptor)
        return AppleAuthResponse(seenMask, accessToken, refreshToken, expiresIn, idToken)
    }

    override fun serialize(encoder: d_2, value: AppleAuthResponse) {
        val descriptor = descriptor
        val output = encoder.c(descriptor)

        // An element is written when p(descriptor) holds or its value is non-null. Otherwise a
        // null element is left out of the output.
        if (output.p(descriptor) || value.accessToken != null) {
            output.l(descriptor, 0, u0_2, value.accessToken)
        }
        if (output.p(descriptor) || value.refreshToken != null) {
            output.l(descriptor, 1, u0_2, value.refreshToken)
        }
        if (output.p(descriptor) || value.expiresIn != null) {
            output.l(descriptor, 2, M_2, value.expiresIn)
        }
        if (output.p(descriptor) || value.idToken != null) {
            output.l(descriptor, 3, u0_2, value.idToken)
        }

        output.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<a_2<*>> {
        return f0_2.b
    }
}

package auth

import Fd.a_2
import Fd.o_2
import Hd.g_2
import Id.c_2
import Id.d_2
import Jd.F_2
import Jd.f0_2
import Jd.h0_2
import r9.b_2

/**
 * All four elements are passed true, so any may be absent. Each decodes to List<String>? and stays
 * null when missing.
 */
object AuthErrorResponseSerializer : F_2<AuthErrorResponse> {
    override val descriptor: g_2 = h0_2("com.velratix.metronaut.core.network.auth.AuthErrorResponse", this, 4).apply {
        b("email", true)
        b("password", true)
        b("password1", true)
        b("non_field_errors", true)
    }

    override fun childSerializers(): Array<a_2<*>> {
        // AuthErrorResponse.serializers is indexed in descriptor order and must hold at least four
        // entries. Each entry is wrapped in b_2.O here.
        val serializers = AuthErrorResponse.serializers
        return arrayOf<a_2<*>>(
            b_2.O(serializers[0]),
            b_2.O(serializers[1]),
            b_2.O(serializers[2]),
            b_2.O(serializers[3])
        )
    }

    override fun deserialize(decoder: c_2): AuthErrorResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.c(descriptor)
        val serializers = AuthErrorResponse.serializers

        var email: List<String>? = null
        var password: List<String>? = null
        var password1: List<String>? = null
        var nonFieldErrors: List<String>? = null
        var decodeElementIndex = 0
        // One bit per element that was present in the input
        var seenMask = 0

        // index serves only as a loop flag and drops to 0 once the decoder returns -1.
        var index = 1
        while (index != 0) {
            decodeElementIndex = compositeDecoder.r(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    index = 0
                }
                0 -> {
                    // Indices 0 to 3 set bits 1, 2, 4 and 8. A body with only non_field_errors
                    // gives a seenMask of 8, leaving the other three lists null.
                    email = compositeDecoder.k(descriptor, 0, serializers[0], email) as List<String>?
                    seenMask = seenMask or 1
                }
                1 -> {
                    password = compositeDecoder.k(descriptor, 1, serializers[1], password) as List<String>?
                    seenMask = seenMask or 2
                }
                2 -> {
                    password1 = compositeDecoder.k(descriptor, 2, serializers[2], password1) as List<String>?
                    seenMask = seenMask or 4
                }
                3 -> {
                    nonFieldErrors = compositeDecoder.k(descriptor, 3, serializers[3], nonFieldErrors) as List<String>?
                    seenMask = seenMask or 8
                }
                else -> {
                    // Any index outside 0..3 throws o_2 carrying that index.
                    throw o_2(decodeElementIndex)
                }
            }
        }

        compositeDecoder.a(descriptor)
        return AuthErrorResponse(seenMask, email, password, password1, nonFieldErrors)
    }

    override fun serialize(encoder: d_2, value: AuthErrorResponse) {
        val descriptor = descriptor
        val output = encoder.c(descriptor)
        val companion = AuthErrorResponse.Companion
        val serializers = AuthErrorResponse.serializers

        // As in the other serializers, a null list is written only when p(descriptor) holds.
        if (output.p(descriptor) || value.email != null) {
            output.l(descriptor, 0, serializers[0], value.email)
        }
        if (output.p(descriptor) || value.password != null) {
            output.l(descriptor, 1, serializers[1], value.password)
        }
        if (output.p(descriptor) || value.password1 != null) {
            output.l(descriptor, 2, serializers[2], value.password1)
        }
        if (output.p(descriptor) || value.nonFieldErrors != null) {
            output.l(descriptor, 3, serializers[3], value.nonFieldErrors)
        }

        output.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<a_2<*>> {
        return f0_2.b
    }
}

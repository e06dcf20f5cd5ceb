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

object AppleLoginParamsSerializer : F_2<AppleLoginParams> {
    /**
     * There are eleven elements. Only access_token and firebase_id are passed false, matching the
     * two fields without defaults. The index order fixes the seen-mask bit positions used in
     * deserialize and in the AppleLoginParams constructor.
     */
    override val descriptor: g_2 = h0_2("com.velratix.metronaut.core.network.auth.AppleLoginParams", this, 11).apply {
        b("access_token", false)
        b("first_name", true)
        b("last_name", true)
        b("firebase_id", false)
        b("email", true)
        b("instrument_id", true)
        b("level_id", true)
        b("genre_preference", true)
        b("is_teacher", true)
        b("appsflyer_id", true)
        b("platform", true)
    }

    /**
     * Entries must follow descriptor order. The three unwrapped entries, at indices 0, 3 and 10,
     * are the non-null String fields; all others are wrapped in b_2.O.
     */
    override fun childSerializers(): Array<a_2<*>> {
        val stringSerializer = u0_2
        val intSerializer = M_2
        return arrayOf<a_2<*>>(
            stringSerializer,
            b_2.O(stringSerializer),
            b_2.O(stringSerializer),
            stringSerializer,
            b_2.O(stringSerializer),
            b_2.O(intSerializer),
            b_2.O(intSerializer),
            b_2.O(intSerializer),
            b_2.O(Jd.g_2),
            b_2.O(stringSerializer),
            stringSerializer
        )
    }

    override fun deserialize(decoder: c_2): AppleLoginParams {
        val descriptor = descriptor
        val compositeDecoder = decoder.c(descriptor)
        var accessToken: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var firebaseId: String? = null
        var email: String? = null
        var instrumentId: Int? = null
        var levelId: Int? = null
        var genrePreference: Int? = null
        var isTeacher: Boolean? = null
        var appsflyerId: String? = null
        var platform: String? = null
        // Despite its name, this holds the seen mask: index i sets bit 1 shl i. For example, index
        // 10 sets 1024, and access_token plus firebase_id alone give 9.
        var decodeElementIndex = 0

        // -1 breaks out of the loop, and an index outside 0..10 throws o_2 with that index.
        loop@ while (true) {
            val index = compositeDecoder.r(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> {
                    // The non-null String elements (0, 3, 10) are read with m and get no previous
                    // value. The nullable ones go through k with their previous value.
                    accessToken = compositeDecoder.m(descriptor, 0)
                    decodeElementIndex = decodeElementIndex or 1
                }
                1 -> {
                    firstName = compositeDecoder.k(descriptor, 1, u0_2, firstName) as String?
                    decodeElementIndex = decodeElementIndex or 2
                }
                2 -> {
                    lastName = compositeDecoder.k(descriptor, 2, u0_2, lastName) as String?
                    decodeElementIndex = decodeElementIndex or 4
                }
                3 -> {
                    firebaseId = compositeDecoder.m(descriptor, 3)
                    decodeElementIndex = decodeElementIndex or 8
                }
                4 -> {
                    email = compositeDecoder.k(descriptor, 4, u0_2, email) as String?
                    decodeElementIndex = decodeElementIndex or 16
                }
                5 -> {
                    instrumentId = compositeDecoder.k(descriptor, 5, M_2, instrumentId) as Int?
                    decodeElementIndex = decodeElementIndex or 32
                }
                6 -> {
                    levelId = compositeDecoder.k(descriptor, 6, M_2, levelId) as Int?
                    decodeElementIndex = decodeElementIndex or 64
                }
                7 -> {
                    genrePreference = compositeDecoder.k(descriptor, 7, M_2, genrePreference) as Int?
                    decodeElementIndex = decodeElementIndex or 128
                }
                8 -> {
                    isTeacher = compositeDecoder.k(descriptor, 8, Jd.g_2, isTeacher) as Boolean?
                    decodeElementIndex = decodeElementIndex or 256
                }
                9 -> {
                    appsflyerId = compositeDecoder.k(descriptor, 9, u0_2, appsflyerId) as String?
                    decodeElementIndex = decodeElementIndex or 512
                }
                10 -> {
                    platform = compositeDecoder.m(descriptor, 10)
                    decodeElementIndex = decodeElementIndex or 1024
                }
                else -> {
                    throw o_2(index)
                }
            }
        }

        compositeDecoder.a(descriptor)
        return AppleLoginParams(
            decodeElementIndex,
            accessToken,
            firstName,
            lastName,
            firebaseId,
            email,
            instrumentId,
            levelId,
            genrePreference,
            isTeacher,
            appsflyerId,
            platform
        )
    }

    override fun serialize(encoder: d_2, value: AppleLoginParams) {
        val descriptor = descriptor
        // f0 needs r7.i_2, so an encoder whose composite output is another type fails here with
        // ClassCastException.
        val output = encoder.c(descriptor) as r7.i_2

        // access_token and firebase_id have no default, so they are written unconditionally.
        output.f0(descriptor, 0, value.accessToken)

        if (output.p(descriptor) || value.firstName != null) {
            output.l(descriptor, 1, u0_2, value.firstName)
        }
        if (output.p(descriptor) || value.lastName != null) {
            output.l(descriptor, 2, u0_2, value.lastName)
        }

        output.f0(descriptor, 3, value.firebaseId)

        if (output.p(descriptor) || value.email != null) {
            output.l(descriptor, 4, u0_2, value.email)
        }
        if (output.p(descriptor) || value.instrumentId != null) {
            output.l(descriptor, 5, M_2, value.instrumentId)
        }
        if (output.p(descriptor) || value.levelId != null) {
            output.l(descriptor, 6, M_2, value.levelId)
        }
        if (output.p(descriptor) || value.genrePreference != null) {
            output.l(descriptor, 7, M_2, value.genrePreference)
        }
        if (output.p(descriptor) || value.isTeacher != null) {
            output.l(descriptor, 8, Jd.g_2, value.isTeacher)
        }
        if (output.p(descriptor) || value.appsflyerId != null) {
            output.l(descriptor, 9, u0_2, value.appsflyerId)
        }
        // platform is compared with "android", its constructor default. A default platform is
        // omitted unless p(descriptor) holds, and decoding restores "android" when the key is
        // absent.
        if (output.p(descriptor) || value.platform != "android") {
            output.f0(descriptor, 10, value.platform)
        }

        output.a(descriptor)
    }

    override fun typeParametersSerializers(): Array<a_2<*>> {
        return f0_2.b
    }
}

package app.deeplink3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The congratulation screens that a link can open over home, by their congrats_type value. */
enum class CongratsType(val key: String) {
    PREMIUM("premium"),
    SPECIAL_OFFER("special_offer"),
    INTRO_STUDENT("intro_student"),
}

/** The overlay that a deep link shows over home while it is handled: SuccessState, ErrorState. */
sealed class DeepLinkState : Parcelable {
    @Parcelize data object Loading : DeepLinkState()
}

package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The kind of a home or search row; [key] is its serial name and default section tag. */
@Serializable
enum class WidgetType(val key: String) {
    @SerialName("pieces") PIECES("pieces"),
    @SerialName("authors") AUTHORS("authors"),
    @SerialName("collections") COLLECTIONS("collections"),
    @SerialName("opus_search_all") OPUS_SEARCH_ALL("opus_search_all"),
    @SerialName("opus_recently_played") OPUS_RECENTLY_PLAYED("opus_recently_played"),
    @SerialName("opus_my_music_recently_played") OPUS_MY_MUSIC_RECENTLY_PLAYED("opus_my_music_recently_played"),
    @SerialName("opus_collection") OPUS_COLLECTION("opus_collection"),
    @SerialName("card_header_collection") CARD_HEADER_COLLECTION("card_header_collection"),
    @SerialName("student_list") STUDENT_LIST("student_list"),
}

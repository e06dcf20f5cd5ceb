package app.performance2

/** Play along with the accompaniment, or listen to it with the solo. */
enum class RecommendationContinuation(val analyticsValue: String) {
    PlayAlong("playAlong"), WithSolo("withSolo")
}

typealias PlayMode = RecommendationContinuation

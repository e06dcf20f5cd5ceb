package app.performance

/** The difficulty levels of a piece's versions, as the catalog numbers its difficulty groups. */
enum class VersionDifficulty(val difficultyLevel: Int) {
    Easy(1),
    Medium(2),
    Hard(3),
}

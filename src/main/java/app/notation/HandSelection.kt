package app.notation

/** Which hand's staff the accompaniment leaves to the player. */
enum class HandSelection { Left, Right, Both }

package staticdata

/**
 * The staves a part kind covers; [id] is the PartKind pk in the static data. Accompaniment.handSide
 * reads the hand from the ordinal: 5 right, 6 left, 7 both.
 */
enum class Staff(val id: Int) {
    Full(1), Solo(2), Melody(3), Voice(4), Chords(5), RightHand(6), LeftHand(7), BothHands(8),
}

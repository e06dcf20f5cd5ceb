package audio

/** The accompaniment player that the performance screen drives. */
interface AudioInterface {
    fun loadFiles(audioFile: String, secondaryAudioFile: String?)
    fun play()
    fun pause()
    fun stop()
    fun seekTo(seconds: Float)
    fun setTimeFactor(factor: Float)
    fun setPitchFactor(factor: Float)
    /** 0 plays the accompaniment alone, 1 the recording with the solo; null keeps the main file alone. */
    fun setBalance(balance: Float?)
    fun currentPositionMs(): Float
}

/*
 * Stand-in for the app's native audio engine, whose library is not in the source: the device's
 * audio is the host. It keeps the engine's settings; AudioFocusPlayer plays through media3.
 */
package com.velratix.metronaut.performance.audio

class AudioInterfaceJNI {
    var sampleRate = 0
    var framesPerBuffer = 0

    fun createAudioPlayerJNI(sampleRate: Int, framesPerBuffer: Int) {
        this.sampleRate = sampleRate
        this.framesPerBuffer = framesPerBuffer
    }

    fun destroyPlayerJNI() {
        sampleRate = 0
    }
}

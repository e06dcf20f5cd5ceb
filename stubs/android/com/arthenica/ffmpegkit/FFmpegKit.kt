/*
 * Stand-in for ffmpeg-kit, which no registry here serves: the members that the app calls, and a
 * session runs the machine's own ffmpeg program on the same arguments.
 */
package com.arthenica.ffmpegkit

enum class LogRedirectionStrategy { PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED }

class ReturnCode(val value: Int)

class FFmpegSession(val arguments: Array<String>, val logRedirectionStrategy: LogRedirectionStrategy) {
    var returnCode: ReturnCode? = null
    var failStackTrace: String? = null
    var output: String = ""
}

object FFmpegKitConfig {
    @JvmStatic
    fun getLogRedirectionStrategy() = LogRedirectionStrategy.PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED

    /** Runs the session and waits for it; a program that cannot start leaves no return code. */
    @JvmStatic
    fun ffmpegExecute(session: FFmpegSession) {
        try {
            val process = ProcessBuilder(listOf("ffmpeg", "-hide_banner", "-nostdin") + session.arguments)
                .redirectErrorStream(true).start()
            session.output = process.inputStream.bufferedReader().readText()
            session.returnCode = ReturnCode(process.waitFor())
        } catch (e: java.io.IOException) {
            session.failStackTrace = e.stackTraceToString()
        }
    }
}

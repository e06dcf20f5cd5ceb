/*
 * Splits a command string into arguments and runs them as one FFmpegKit session, reporting the
 * outcome as a returned value, not a thrown one. Spaces end an argument unless a single or double
 * quote is open, and the quote characters themselves are dropped. For example, `-i "my file.mp3"
 * out.wav` becomes -i, my file.mp3 and out.wav. After the run, a return code of 0 gives null, 255
 * gives a CancellationException, and anything else, including no code, gives an FFmpegError.
 */
package app.audio2

import com.arthenica.ffmpegkit.FFmpegKitConfig

import com.arthenica.ffmpegkit.FFmpegSession as b_2

import java.util.concurrent.CancellationException

class FFmpegCommandParser(val commandString: String) {
    fun parse(): Throwable? {
        val arguments = mutableListOf<String>()
        val argument = StringBuilder()
        var singleQuoteStarted = false
        var doubleQuoteStarted = false
        for (i in commandString.indices) {
            val previousChar = if (i > 0) commandString[i - 1] else null
            when (val nextChar = commandString[i]) {
                ' '     -> when {
                    singleQuoteStarted  -> argument.append(nextChar)
                    doubleQuoteStarted  -> argument.append(nextChar)
                    // Runs of spaces add no empty arguments because only a non-empty buffer is
                    // flushed.
                    argument.isNotEmpty() -> {

                        // COMPLETED A NON EMPTY ARGUMENT
                        arguments.add(argument.toString())
                        argument.clear()
                    }
                }

                '\''    -> when {
                    // A quote after a backslash is kept literally and does not open or close
                    // quoting.
                    previousChar == '\\' -> argument.append(nextChar)
                    // Inside the other kind of quote, a quote character is plain text.
                    doubleQuoteStarted -> argument.append(nextChar)
                    singleQuoteStarted -> singleQuoteStarted = false
                    else -> singleQuoteStarted = true
                }

                '"'     -> when {
                    previousChar == '\\' -> argument.append(nextChar)
                    singleQuoteStarted -> argument.append(nextChar)
                    doubleQuoteStarted -> doubleQuoteStarted = false
                    else -> doubleQuoteStarted = true
                }

                else    -> argument.append(nextChar)
            }
        }

        // Flushes the last argument, which has no trailing space to end it.
        if (argument.isNotEmpty()) {
            arguments.add(argument.toString())
        }

        // CREATE A NEW FFMPEG SESSION
        val session = b_2(arguments.toTypedArray(), FFmpegKitConfig.getLogRedirectionStrategy())
        // The return code is read only after this call returns.
        FFmpegKitConfig.ffmpegExecute(session)
        val returnCode = session.returnCode
        if (returnCode != null && returnCode.value == 0) {
            return null
        }

        // 255 is the cancel return code; a missing return code counts as failure
        return when (returnCode?.value) {
            255 -> CancellationException()
            else -> FFmpegError(session)
        }
    }
}

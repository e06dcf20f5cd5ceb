/*
 * Stores and restores a cache record as newline-separated text. The record holds the send time,
 * the receive time, a handshake flag and the headers. One constructor copies these values from a
 * Response. The other constructor reads them back in the same order that write emits them. Both
 * cacheControl and contentType are parsed from the headers the first time they are read.
 */
package app.cache

import kotlin.LazyThreadSafetyMode
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.BufferedSink
import okio.BufferedSource

internal class CacheEntry {
  /**
   * LazyThreadSafetyMode.NONE does no locking, so the first read from several threads at once may
   * parse more than once.
   */
  val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) { CacheControl.parse(headers) }

  val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) {
    headers["Content-Type"]?.toMediaTypeOrNull()
  }

  val sentRequestAtMillis: Long
  val receivedResponseAtMillis: Long
  val hasHandshake: Boolean
  val headers: Headers

  constructor(source: BufferedSource) {
    sentRequestAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
    receivedResponseAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
    // Any positive number counts as true; write only ever emits 1 or 0.
    hasHandshake = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0
    // This count tells the loop how many header lines follow. A missing line makes
    // readUtf8LineStrict throw, and a non-numeric count makes toInt throw.
    val varyHeadersLineCount = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
    val varyHeadersBuilder = Headers.Builder()
    for (i in 0 until varyHeadersLineCount) {
      // Each line is "name: value"; the value is kept as written, non-ASCII included.
      val line = source.readUtf8LineStrict(Long.MAX_VALUE)
      // The line is split at the first colon, so "X-Id: a:b" yields the name "X-Id" and the text
      // after that first colon.
      val index = line.indexOf(':')
      require(index != -1) { "Unexpected header: $line" }
      varyHeadersBuilder.addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
    }
    headers = varyHeadersBuilder.build()
  }

  constructor(response: Response) {
    sentRequestAtMillis = response.sentRequestAtMillis
    receivedResponseAtMillis = response.receivedResponseAtMillis
    hasHandshake = response.handshake != null
    headers = response.headers
  }

  fun write(sink: BufferedSink) {
    sink.writeDecimalLong(sentRequestAtMillis)
      .writeByte('\n'.code)
    sink.writeDecimalLong(receivedResponseAtMillis)
      .writeByte('\n'.code)
    sink.writeDecimalLong(if (hasHandshake) 1L else 0L) // hasHandshake
      .writeByte('\n'.code)
    val varyHeaders = headers
    // The count goes first so that the reading constructor knows how many header lines to take.
    sink.writeDecimalLong(varyHeaders.size.toLong())
      .writeByte('\n'.code)
    for (i in 0 until varyHeaders.size) {
      sink.writeUtf8(varyHeaders.name(i))
        .writeUtf8(": ")
        .writeUtf8(varyHeaders.value(i))
        .writeByte('\n'.code)
    }
  }
}

// SuspendStep's steps 2 and 3, out of the build: copies of Ktor's client plugins' internals (DefaultRequest's
// merge of the default url, headers and attributes into a request, and ContentEncoding's Accept-Encoding header),
// which the real Ktor client does where it installs them.

import app.pipeline.Context
import app.defaultrequest.Block
import app.defaultrequest.DefaultRequestLog
import app.defaultrequest.RequestBuilder
import app.encoding.EncodingLog
import app.encoding.EncodingPlugin
import io.ktor.http.HttpHeaders
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.takeFrom
import io.ktor.util.AttributeKey
import io.ktor.util.appendAll

    2 -> {
      ResultUtils.throwOnFailure(result)
      val context = payload as Context

      val originalUrl = context.subject.url.toString()
      val builder = RequestBuilder().apply {
          headers.appendAll(context.subject.headers)
          (attachment as Block).configure(this)
      }

      val url = builder.url.build()
      val requestUrl = context.subject.url
      // Only a plain HTTP request takes the default protocol; any other protocol is kept.
      if (requestUrl.protocol == URLProtocol.HTTP) {
          requestUrl.protocol = url.protocol
      }

      // A request without a host of its own is completed from the default url.
      if (requestUrl.host.isEmpty()) {
          val resultUrl = URLBuilder(url)
          resultUrl.protocol = requestUrl.protocol
          // 0 means the request names no port.
          if (requestUrl.port != 0) {
              resultUrl.port = requestUrl.port
          }

          // The default path loses its last segment and the request path is appended.
          val defaultSegments = resultUrl.encodedPathSegments
          val requestSegments = requestUrl.encodedPathSegments
          resultUrl.encodedPathSegments = when {
              requestSegments.isEmpty() -> defaultSegments
              // A request path that starts with an empty segment replaces the default path
              // completely.
              defaultSegments.isEmpty() || requestSegments.first().isEmpty() -> requestSegments
              else -> buildList(defaultSegments.size + requestSegments.size - 1) {
                  // With default a/b/c and request x/y, the result is a/b/x/y.
                  for (i in 0 until defaultSegments.size - 1) {
                      add(defaultSegments[i])
                  }
                  addAll(requestSegments)
              }
          }

          // An empty request fragment keeps the default fragment.
          if (requestUrl.encodedFragment.isNotEmpty()) {
              resultUrl.encodedFragment = requestUrl.encodedFragment
          }

          // Request parameters win; default ones are only added under names the request lacks.
          val defaultParameters = ParametersBuilder()
          // The defaults are copied before the request's parameters overwrite them.
          defaultParameters.appendAll(resultUrl.encodedParameters)
          resultUrl.encodedParameters = requestUrl.encodedParameters
          for ((key, values) in defaultParameters.entries()) {
              if (!resultUrl.encodedParameters.contains(key)) {
                  resultUrl.encodedParameters.appendAll(key, values)
              }
          }
          requestUrl.takeFrom(resultUrl)
      }

      // Attributes already on the request are kept; the builder only adds keys the request lacks.
      builder.attributes.allKeys.forEach { key ->
          if (!context.subject.attributes.contains(key)) {
              val typedKey = key as AttributeKey<Any>
              context.subject.attributes.put(typedKey, builder.attributes[typedKey])
          }
      }

      // The builder began with the request's headers and the block may have changed them, so its
      // set replaces the old one.
      context.subject.headers.clear()
      context.subject.headers.appendAll(builder.headers.build())
      DefaultRequestLog.log("Applied DefaultRequest to $originalUrl. New url: ${context.subject.url}")
      Unit
    }
    else -> {
      ResultUtils.throwOnFailure(result)
      val content = payload as Context
      val plugin = attachment as EncodingPlugin
      val r = content.subject

      r.run {
          // An Accept-Encoding value that is already set is left alone.
          if (headers.contains(HttpHeaders.AcceptEncoding)) {
          return@run
      }

          EncodingLog.log("Adding ${HttpHeaders.AcceptEncoding}=$this for $url")
          headers[HttpHeaders.AcceptEncoding] = plugin.acceptHeaderValues
      }
    }

package app.widgets

import app.model.request.WidgetsRequestParams
import app.model.user.User
import app.widgets.PaginationState
import app.widgets.SearchFiltersUiState
import app.coroutines.Continuation
import app.coroutines.SuspendLambda
import app.coroutines.TripleFunction
import app.coroutines.ResultUtils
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

/**
 * One class runs four different steps, chosen by stepIndex; payload and attachment hold that
 * step's two inputs.
 */
class SuspendStep(
  var payload: Any?,
  var attachment: Any?,
  val stepIndex: Int,
  completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), TripleFunction {
  override fun invokeSuspend(result: Any?): Any? = when (stepIndex) {
    0 -> {
      ResultUtils.throwOnFailure(result)
      val user = payload as User
      val state = attachment as SearchFiltersUiState
      // Parameters can only be built once instrument, level and genre are all chosen.
      with(user.preferences) {
          // If any of the three is null, the step returns null.
          instrumentId?.let { instrument ->
              level?.let { selectedLevel ->
                  genre?.let { selectedGenre ->
                     WidgetsRequestParams(
                          instrumentId = instrument,
                          level = selectedLevel.code,
                          genre = selectedGenre.code,
                          countryId = user.countryCode,
                          token = user.token,
                          searchIndex = state.searchIndex,
                          query = state.query,
                          filters = state.filters,
                      )
                  }
              }
          }
      }
    }
    1 -> {
      ResultUtils.throwOnFailure(result)
      val params = payload as WidgetsRequestParams
      // With no paging state, page and limit both become null.
      val paging = attachment as PaginationState?
      params.copy(
          page = paging?.offset,
          limit = paging?.limit,
      )
    }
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
  }

  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? = when (stepIndex) {
    0 -> SuspendStep(p1, p2, 0, p3 as Continuation<Any?>?)
    1 -> SuspendStep(p1, p2, 1, p3 as Continuation<Any?>?)
    // Steps 2 and 3 ignore p2 and keep this instance's attachment, the Block or EncodingPlugin,
    // while steps 0 and 1 take p2.
    2 -> SuspendStep(p1, attachment, 2, p3 as Continuation<Any?>?)
    else -> SuspendStep(p1, attachment, 3, p3 as Continuation<Any?>?)
  }.invokeSuspend(Unit)
}

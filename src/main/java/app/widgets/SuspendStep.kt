/*
 * Implements a three-argument suspend function whose behaviour is chosen by stepIndex. Step 0
 * turns a User and a SearchFiltersUiState into WidgetsRequestParams, or into null when a
 * preference is missing. Step 1 copies params with the offset and limit taken from a paging state.
 * invoke builds a new SuspendStep holding the first two arguments and the continuation, then runs
 * it at once with a Unit result. Neither handled branch suspends, so the value is returned
 * directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.widgets

import app.model.request.WidgetsRequestParams
import app.model.user.User
import app.widgets.PagingState as PaginationState
import app.widgets.SearchFiltersUiState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import search.FilterItemModel

internal class SuspendStep(
  var payload: Any?,
  var attachment: Any?,
  val stepIndex: Int,
  completion: Continuation<Any?>?,
) : SuspendLambda(3, completion), Function3<Any?, Any?, Any?, Any?> {
  override fun invokeSuspend(result: Result<Any?>): Any? = when (stepIndex) {
    0 -> {
      result.getOrThrow()
      // Arguments of the wrong type fail here with ClassCastException.
      val user = payload as User
      val state = attachment as SearchFiltersUiState
      // Parameters can only be built once instrument, level and genre are all chosen.
      with(user.preferences) {
          instrumentId?.let { instrument ->
              level?.let { selectedLevel ->
                  genre?.let { selectedGenre ->
                     WidgetsRequestParams(
                          instrument = instrument,
                          level = selectedLevel.value,
                          genre = selectedGenre.value,
                          countryCode = user.countryCode,
                          token = user.token,
                          searchIndex = state.searchIndex,
                          query = state.query,
                          filters = state.filters.filterIsInstance<FilterItemModel>(),
                          offset = null,
                          limit = null,
                      )
                  }
              }
          }
      }
    }
    1 -> {
      result.getOrThrow()
      val params = payload as WidgetsRequestParams
      // With no paging state, offset and limit both become null.
      val paging = attachment as PaginationState?
      params.copy(
          offset = paging?.offset,
          limit = paging?.limit,
      )
    }
    // Steps 2 and 3 are Ktor's client plugins' (SuspendStepLibrary.kt), which the Ktor client runs itself.
    else -> throw IllegalArgumentException("SuspendStep's step $stepIndex is not built")
  }

  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? = when (stepIndex) {
    // Steps 0 and 1 take p1 as payload and p2 as attachment.
    0 -> SuspendStep(p1, p2, 0, p3 as Continuation<Any?>?)
    1 -> SuspendStep(p1, p2, 1, p3 as Continuation<Any?>?)
    // For steps 2 and 3, p2 is ignored and this instance's attachment is carried over. Any index
    // above 2 maps to 3, and invokeSuspend throws IllegalArgumentException for both, so invoke
    // throws as well.
    2 -> SuspendStep(p1, attachment, 2, p3 as Continuation<Any?>?)
    else -> SuspendStep(p1, attachment, 3, p3 as Continuation<Any?>?)
  }.invokeSuspend(Result.success(Unit))
}

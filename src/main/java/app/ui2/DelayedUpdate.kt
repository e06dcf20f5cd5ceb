package app.ui2

import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * 在协程中更新状态
 *
 * @param state 滚动状态
 * @param index 索引
 */
class DelayedUpdate(
    val state: IndexScrollState,
    val index: Int,
) {
    /**
     * Uses the index captured at construction, so each instance always applies the same value.
     */
    suspend operator fun invoke(scope: TaskScope) {
        state.updateCount(index)
    }
}

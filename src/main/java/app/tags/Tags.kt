/*
 * Wraps a map of tag names to values; EMPTY holds no tags.
 */
package app.tags

data class Tags(val tags: Map<String, Any>) {
  companion object {
    val EMPTY = Tags(emptyMap())
  }
}

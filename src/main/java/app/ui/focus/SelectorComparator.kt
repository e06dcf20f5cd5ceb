package app.ui.focus

/** Orders the filter sheet's instruments by the selectors it is given. */
class SelectorComparator<T>(private val comparator: Comparator<T>) : Comparator<T> by comparator

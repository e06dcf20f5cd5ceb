package app.result

import app.model.Widget

/** A page of widgets, such as discover, my music or a collection, with its title. */
data class CollectionCards(val title: String?, val widgets: List<Widget>)

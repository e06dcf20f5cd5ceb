package app.printing

/** A message that the performance screen shows when printing fails. */
interface ItemType

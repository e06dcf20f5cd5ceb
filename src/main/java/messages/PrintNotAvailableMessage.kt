package messages

import app.printing.ItemType

/** This score's publisher does not let it be printed. */
object PrintNotAvailableMessage : ItemType

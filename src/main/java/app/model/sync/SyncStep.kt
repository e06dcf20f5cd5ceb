package app.model.sync

/** A step of a table's sync, in the order the engine runs the steps it is given. */
enum class SyncStep { POST, PATCH, DELETE, GET }

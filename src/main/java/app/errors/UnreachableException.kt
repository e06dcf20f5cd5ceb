package app.errors

/** Thrown where a branch that its callers rule out is reached; [code] tells which one. */
class UnreachableException(val code: Int) : IllegalStateException("Unreachable branch $code")

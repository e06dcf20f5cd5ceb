package attribution

/** Install attribution: it learns which user the install belongs to once they sign in. */
interface Attribution {
    fun setupIdentity(userId: String?)
}

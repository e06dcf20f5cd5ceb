package app.identity

/**
 * Holds the identity manager of an Identity SDK instance.
 *
 * @param configuration The configuration for the Identity SDK instance.
 */
class IdentitySdk(
    configuration: IdentityConfiguration,
) {
    /**
     * Building the manager reads the stored ids at once, because IdentityManager loads them in its
     * init block.
     */
    private val identityManager =
        IdentityManager(IdentityStorage(configuration))

    companion object {
        private val instanceLock = Any()
        // A plain map that is not thread-safe, so access should hold instanceLock.
        private val instances = mutableMapOf<String, IdentitySdk>()
    }
}

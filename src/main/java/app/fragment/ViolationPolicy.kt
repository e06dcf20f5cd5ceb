package app.fragment

/**
 * Configuration for Fragment strict mode: the enabled [flags] and the allowed violations.
 */
class ViolationPolicy(
    internal val flags: Set<Flag>,
    allowedViolations: Map<Class<out Violation>, Set<String>>
) {
    private val violations = LinkedHashMap<Class<out Violation>, Set<String>>()

    /**
     * Entries are copied, so later changes to the passed map don't affect this policy; the sets
     * are shared.
     */
    init {
        for ((violationClass, fragmentNames) in allowedViolations) {
            violations[violationClass] = fragmentNames
        }
    }

    companion object {

        /**
         * Policy with no flags and no allowed violations.
         */
        val DEFAULT = ViolationPolicy(emptySet(), emptyMap())
    }
}

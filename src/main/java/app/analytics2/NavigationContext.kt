/*
 * Holds an analytics screen context, a required scenario with optional scene and feature, and
 * exposes its non-null fields as a key-value map, while extra custom properties are kept
 * separately. The companion instances are shared starting points that callers copy or extend.
 */
package app.analytics2

data class NavigationContext(
    val scenario: String,
    val scene: String? = null,
    val feature: String? = null,
    val additionalProperties: Map<String, Any?>? = null
) {

    /**
     * Computed once, on first use. Null fields are dropped, so NavigationContext("Home") yields
     * only scenario to Home.
     */
    val properties by lazy {
        listOf(
            "scenario" to scenario,
            "scene" to scene,
            "feature" to feature
        )
            .filterNot { (_, value) -> value == null }
            .toMap()
    }

    /** Returns a copy whose [additionalProperties] also hold the given custom properties */
    fun withAdditionalProperties(additionalProperties: Map<String, Any?>): NavigationContext {
        // When a key is in both maps, the value from the argument wins.
        return copy(additionalProperties = this.additionalProperties.orEmpty() + additionalProperties)
    }

    companion object {

        val home = NavigationContext("Home")
        val myMusic = NavigationContext("MyMusic")
        val discovery = NavigationContext("Discovery")
        val practice = NavigationContext("Practice")
        val search = NavigationContext("Search")
        val account = NavigationContext("Account")
        val performance = NavigationContext("Performance")
        val preview = NavigationContext("Preview")
        val subscription = NavigationContext("Subscription")
        val onboarding = NavigationContext("Onboarding")
        val universalLink = NavigationContext("universalLink")
        val students = account.copy(scene = "students")
    }
}

package app.onboarding2

import androidx.navigation.PopUpToBuilder
import app.performance.PerformanceDisplaySettingsEvent as ClefListener
import app.performance2.PerformanceEvent

// Several small lambdas merged into one class; the selector picks the body to run.
class DiLambda(
    val arity: Int
) : Function1<Any?, Any?> {
    /**
     * The arity selects the body: 3, 4 and 8 to 12 are built here, and any other value throws.
     * Each branch first casts p1 to the type it
     * expects, so a wrong type throws ClassCastException, and a null input throws as well because
     * every target type is non-null. The result is never null; the branches that only register or
     * set something return Unit.
     */
    override fun invoke(p1: Any?): Any {
        return when (arity) {
            3 -> {
                p1 as PopUpToBuilder
                // Branches 3 and 4 each set one flag to true and never clear it, so calling both
                // leaves both flags set.
                p1.inclusive = true
                Unit
            }
            4 -> {
                p1 as PopUpToBuilder
                p1.saveState = true
                Unit
            }
            8 -> {
                // Branches 8 to 11 ignore the value once the cast succeeds; only the type check
                // runs, and it still throws on a wrong or null input.
                p1 as Int
                Unit
            }
            9 -> {
                p1 as ClefListener
                Unit
            }
            10 -> {
                p1 as PerformanceEvent
                Unit
            }
            11 -> {
                p1 as Int
                Unit
            }
            12 -> {
                // This branch returns the input itself, e.g. 5 gives 5.
                p1 as Int
            }
            // Its other kinds stand out of the build (README says why): the Koin modules and bind options in
            // DiLambdaModules.kt, the navigation transitions in DiLambdaTransitions.kt.
            else -> throw IllegalArgumentException("DiLambda kind $arity is not built")
        }
    }
}

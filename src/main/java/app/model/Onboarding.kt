/*
 * Serializable onboarding model with a single title, encoded through OnboardingSerializer.
 */
package app.model

@kotlinx.serialization.Serializable(with = OnboardingSerializer::class)
data class Onboarding(
    val title: String = "Onboarding"
) : BaseModel() {


    companion object {
    }

}

package app.model.profile

/** The plan a subscription is billed on. */
enum class PlanType { MONTHLY, YEARLY, FREE }

/*
 * Groups settings items under an optional header and footer resource id. The items list has no
 * default.
 */
package app.performance2

data class SettingsSection(
    val headerRes: Int? = null,
    val footerRes: Int? = null,
    val items: List<SettingsItem>,
)

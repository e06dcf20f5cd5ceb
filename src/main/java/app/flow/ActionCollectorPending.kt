// ActionCollector kinds moved out of it until what they call compiles (README says which): the scope
// runner's dispatch (0), the slider (1), the colour space (2), the support ticket's custom fields
// (5, with its constructor) and the recommendation result (the else branch).

import app.ui.focus.SliderController
import app.dispatch.ColorSpaceBridge
import app.dispatch.DispatchHelper
import app.data.StaticDataRepository
import app.model.user.User
import app.onboarding2.OnboardingViewModel
import app.login.logging.WebViewLogger
import app.player.PlayerOverlay
import app.session.RecommendationContinuation
import app.session.SessionResult
import app.support.AppInfo
import app.util.StringUtils
import android.os.Build
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.Locale
import zendesk.support.CustomField

    /**
     * Kind 5's constructor takes a scope that it does not use and delegates with kind 5 and the
     * AppInfo.
     */
    constructor(info: AppInfo, scope: CoroutineScope) : this(5, info)

            /**
             * Each kind casts target and value to its own types, so a wrong pairing throws
             * ClassCastException.
             */
            0 -> (target as ScopeRunner).dispatch(value as Int)
            1 -> (target as SliderController).slider.setProgress(value as Float)
            2 -> {
                val b = target as ColorSpaceBridge
                // On API 34 and newer the colour space is dispatched to the view; on older
                // versions nothing is dispatched.
                if (Build.VERSION.SDK_INT >= 34) {
                    DispatchHelper.dispatch(b.colorSpace(), b.view as View)
                } else {
                    b.javaClass
                }
            }
            5 -> {
                val user = value as User
                val info = target as AppInfo
                info.supportSettings.javaClass
                // The first field is built from a base and the user's token, and the token also
                // fills a field of its own.
                val ticketTitle = StringUtils.buildUrl("https://auth.app.example/admin/core/user/?q=", user.token)
                val profileSpec = user.profile
                // A failed instrument lookup gives "NotDefined", but a null instrumentId gives
                // null, which then shows as "null" in deviceInfo.
                val instrumentName = profileSpec.instrumentId?.let { id ->
                    runCatching { (info.dataRepository as StaticDataRepository).loadInstrument(id.toInt()).name }
                        .getOrDefault("NotDefined")
                }
                val instrumentFamily = profileSpec.instrumentFamily?.let { info.context.resources.getString(it.label()) } ?: "NotDefined"
                // A null isTeacher counts as false.
                val isTeacher = user.isTeacher ?: false
                val isPremium = user.isSubscriptionActive()
                val planLabel = if (isPremium) "Premium" else "Freemium"
                val sub = user.subscription
                val subType = if (sub != null) {
                    val now = Date()
                    // A subscription with no parseable expiry is treated as never expiring, so
                    // only isPremiumPlan can make it "not Paying"; having no subscription at all
                    // gives "not Paying".
                    val expires = sub.parseExpiresDate() ?: Date(Long.MAX_VALUE)
                    if (expires < now || sub.isPremiumPlan()) "not Paying" else "is Paying"
                } else {
                    "not Paying"
                }
                // For example, an active subscription expiring next month whose isPremiumPlan is
                // false gives "Premium, is Paying".
                val devicePath = StringUtils.join(planLabel, ", ", subType)
                val deviceInfo = "$instrumentName, $instrumentFamily, Teacher?$isTeacher"
                val brand = Build.MANUFACTURER
                val model = Build.MODEL
                val modelLower = model.lowercase(Locale.getDefault())
                val brandLower = brand.lowercase(Locale.getDefault())
                // The brand is prefixed only when the lower-cased model does not already contain
                // it: brand "acme" with model "Acme X1" gives the model alone, and model "X1"
                // gives the capitalised brand, a space, then "X1".
                val deviceValue = if (modelLower.contains(brandLower)) {
                    PlayerOverlay.capitalize(model)
                } else {
                    StringUtils.join(PlayerOverlay.capitalize(brand), " ", model)
                }
                // The list replaces customFields as a whole, with each value under its fixed field
                // id.
                info.customFields = listOf(
                    CustomField(114101799632L, ticketTitle),
                    CustomField(360018248971L, user.token),
                    CustomField(114102052592L, deviceInfo),
                    CustomField(114102114511L, info.versionName),
                    CustomField(114102120751L, deviceValue),
                    CustomField(360013553552L, devicePath),
                )
            }
            else -> (target as RecommendationContinuation).result.set(value as SessionResult)

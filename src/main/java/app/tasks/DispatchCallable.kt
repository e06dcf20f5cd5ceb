package app.tasks

import android.util.Log
import app.analytics.cache.AnalyticsHolder
import app.analytics.cache.AnalyticsService
import app.analytics.cache.ConsentState
import app.analytics.cache.ConsentType
import app.analytics.cache.AppInstanceIdResult
import app.analytics.cache.PerformanceCallback
import app.async.CompletionSignal
import app.async.IntCompare
import app.callbacks.SendCallback
import app.checks.NullChecks
import app.data.converter.UserConverters
import app.data.dao.StatementRegistry
import app.data.dao.StatementSetSchool
import app.db.query.RoomSqlQuery
import app.db.util.CursorUtil
import app.db.util.RoomCursorUtil
import app.dispatch.FileDeleter
import app.dispatch.FileStore
import json.model.JsonFormat
import app.model.entity.School
import app.model.sync.RoomSyncable
import app.model.user.User
import app.model.user.UserPreferences
import app.model.user.UserStatus
import app.model.user.UserSubscription
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.CountdownMode
import app.performance.ui.PaginationParam
import app.serialization.ListSerializer
import app.serialization.StringSerializer
import com.google.android.gms.internal.measurement.Q1_2
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import com.google.android.gms.tasks.Task

/**
 * Background [Callable] whose body is selected by [kind]; [owner] and [argument] are the
 * values that body works on.
 */
internal class DispatchCallable(
    private val kind: Int,
    private val owner: Any?,
    private val argument: Any?,
) : Callable<Any?> {

    /**
     * Kinds 0 to 6 each pick one body; any other value runs the user query, so a new kind must be
     * added above the else branch.
     */
    override fun call(): Any? =
        when (kind) {
            0 -> crashReportingProcess()
            1 -> crashReportingProcessSession()
            2 -> paginateUntracked()
            3 -> resolveRemoteId()
            4 -> resolveDeviceId()
            5 -> resolveRemoteConfig()
            6 -> querySchools()
            else -> queryFirstUser()
        }

    /** Either sends the cached crash reports or deletes them, depending on [argument]. */
    private fun crashReportingProcess(): Any {
        // argument must be a non-null Boolean: true sends the cached reports, false deletes them.
        // Any other type fails this cast.
        val force = argument as Boolean
        val reportRequest = owner as Q1_2
        return if (force) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Sending cached crash reports...", null)
            }
            // This is always true here because it is read inside the force branch, so the check
            // below never throws on this path.
            val userConsent = force
            val reportingDataCollector = (reportRequest.e as CrashController).dataCollector
            if (!userConsent) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (reportingDataCollector.permissionSignal as CompletionSignal).complete(null)
            // The callback runs on the controller's worker executor, the same one passed to
            // SendCallback.
            val executor = (reportRequest.e as CrashController).worker.executor as Executor
            val sendCallback = SendCallback(this, executor)
            (reportRequest.d as Task<*>).l(executor, sendCallback)
        } else {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Deleting cached crash reports...", null)
            }
            // Deletion runs in a fixed order: session files matching the filter, then the reports,
            // priority and native report directories, then the handled signal.
            val crashController = r_e(reportRequest)
            val fileFilter = CrashController.sessionFileFilter
            val invalidSessionFiles =
                FileStore.toFileList((crashController.sessionFiles.directory as File).listFiles(fileFilter)) as List<File>
            // The result of delete() is ignored, so a file that cannot be removed stays on disk
            // without an error.
            for (file in invalidSessionFiles) {
                file.delete()
            }
            val crashController2 = r_e(reportRequest)
            val fileStore = (crashController2.reportManager.persistence as FileDeleter).fileStore
            FileDeleter.deleteAll(FileStore.toFileList((fileStore.reportsDir as File).listFiles()))
            FileDeleter.deleteAll(FileStore.toFileList((fileStore.priorityReportsDir as File).listFiles()))
            FileDeleter.deleteAll(FileStore.toFileList((fileStore.nativeReportsDir as File).listFiles()))
            // Waiters on reportsHandled are released only after all three directories have been
            // cleared.
            crashController2.reportsHandled.complete(null)
            // The delete branch returns an already completed result, while the send branch returns
            // whatever the task registration returns.
            IntCompare.completed(null)
        }
    }

    /**
     * Both branches read the controller through this same cast.
     */
    private fun r_e(reportRequest: Q1_2): CrashController = reportRequest.e as CrashController

    private fun crashReportingProcessSession(): Any? {
        // The trailing false is passed unchanged; this kind always returns null.
        CrashController.processSession(owner as CrashController, argument as String, false)
        return null
    }

    private fun paginateUntracked(): Any? =
        PaginationState.paginate(owner as PaginationState, argument as PaginationParam)

    private fun resolveRemoteId(): AppInstanceIdResult? {
        val holder = owner as AnalyticsHolder
        // Analytics must be ready before its settings or store are read; both resolvers call this
        // first.
        holder.analytics.ensureReady()
        val callback = argument as PerformanceCallback
        val eventMetricsBundle = callback.appId
        return AppInstanceIdResult(holder.analytics.settingsFor(eventMetricsBundle))
    }

    private fun resolveDeviceId(): Any? {
        val holder = owner as AnalyticsHolder
        holder.analytics.ensureReady()
        val store = holder.analytics.store
        // Fails here if the store is not initialized, so lookup is never reached on an
        // uninitialized store.
        AnalyticsService.requireInitialized(store)
        val appInstanceIdCallback = argument as String
        return store.lookup(appInstanceIdCallback)
    }

    private fun resolveRemoteConfig(): String? {
        val callback = argument as PerformanceCallback
        val appInstanceIdBundle = callback.appId
        // A null appId is rejected before any consent lookup.
        NullChecks.checkNotNull(appInstanceIdBundle)
        val remoteConfigCallback = owner as AnalyticsService
        // Consent is checked twice: first the state stored for this app, then the state built from
        // the callback's own settings. Both must grant analytics storage.
        val appInstanceIdService = remoteConfigCallback.consentStateFor(appInstanceIdBundle)
        val consentType = ConsentType.ANALYTICS_STORAGE
        return if (appInstanceIdService.isGranted(consentType)) {
            // The value 100 is passed unchanged to fromSettings.
            val consentState = ConsentState.fromSettings(100, callback.consentSettings)
            if (consentState.isGranted(consentType)) {
                val configValue = remoteConfigCallback.appRecordFor(callback)
                configValue.appInstanceId()
            } else {
                val remoteConfigLogger = remoteConfigCallback.logger()
                val warning = "Analytics storage consent denied. Returning null app instance id"
                remoteConfigLogger.debug.log(warning)
                null
            }
        } else {
            val remoteConfigLogger2 = remoteConfigCallback.logger()
            val warning = "Analytics storage consent denied. Returning null app instance id"
            remoteConfigLogger2.debug.log(warning)
            null
        }
    }

    private fun querySchools(): List<School> {
        // With no active span, spanIt is null and every span call below is skipped.
        val queryInstr = Sentry.getSpan()
        val spanIt = queryInstr?.startChild("db.sql.room", "com.velratix.metronaut.core.database.dao.SchoolDao")
        val roomQuery = argument as RoomSqlQuery
        val cursor = RoomCursorUtil.query(
            (owner as StatementSetSchool).database,
            roomQuery,
            false,
        )
        // The inner catch marks the span as failed for any Exception and rethrows. The outer catch
        // closes the cursor and finishes the span for every Throwable, so the cursor is closed on
        // all failure paths.
        val cursorRows = try {
            try {
                val uuidIdx = CursorUtil.columnIndex(cursor, "uuid")
                val nameIdx = CursorUtil.columnIndex(cursor, "name")
                val syncableNeedCreateIdx = CursorUtil.columnIndex(cursor, "syncable_needCreate")
                val syncableNeedUpdateIdx = CursorUtil.columnIndex(cursor, "syncable_needUpdate")
                val syncableNeedDeleteIdx = CursorUtil.columnIndex(cursor, "syncable_needDelete")
                val syncableDateLastServerUpdateIdx = CursorUtil.columnIndex(cursor, "syncable_dateLastServerUpdate")
                // Capacity is the row count, so the list does not grow while rows are added.
                val rows = ArrayList<School>(cursor.count)
                while (cursor.moveToNext()) {
                    val uuid = cursor.getString(uuidIdx)
                    val name = cursor.getString(nameIdx)
                    // Syncable is null only when all four syncable columns are null. If any one is
                    // set, the flags are read with getInt without a null check.
                    val syncable = if (
                        cursor.isNull(syncableNeedCreateIdx)
                        && cursor.isNull(syncableNeedUpdateIdx)
                        && cursor.isNull(syncableNeedDeleteIdx)
                        && cursor.isNull(syncableDateLastServerUpdateIdx)
                    ) {
                        null
                    } else {
                        // Flags are stored as integers; any non-zero value reads as true.
                        val needCreateFlag = cursor.getInt(syncableNeedCreateIdx) != 0
                        val needUpdateFlag = cursor.getInt(syncableNeedUpdateIdx) != 0
                        val needDeleteFlag = cursor.getInt(syncableNeedDeleteIdx) != 0
                        // The server update time is the only syncable field that stays null when
                        // its column is null.
                        val lastServerUpdate = if (cursor.isNull(syncableDateLastServerUpdateIdx)) null else cursor.getDouble(syncableDateLastServerUpdateIdx)
                        RoomSyncable(needCreateFlag, needUpdateFlag, needDeleteFlag, lastServerUpdate)
                    }
                    rows.add(School(uuid, name, syncable))
                }
                rows
            } catch (exception: Exception) {
                spanIt?.setStatus(SpanStatus.INTERNAL_ERROR)
                spanIt?.setThrowable(exception)
                throw exception
            }
        } catch (throwable: Throwable) {
            // On failure the span is finished without OK, keeping any error status set by the
            // inner catch.
            cursor.close()
            spanIt?.finish()
            throw throwable
        }
        // The success path closes the cursor and finishes the span itself, because the catches
        // above run only on failure.
        cursor.close()
        spanIt?.finish(SpanStatus.OK)
        return cursorRows
    }

    /**
     * Returns null when the query yields no rows; only the first row is read even if more match.
     */
    private fun queryFirstUser(): User? {
        val queryInstr = Sentry.getSpan()
        val spanIt = queryInstr?.startChild(
            "db.sql.room",
            "com.velratix.metronaut.core.database.dao.UserDao",
        )
        val roomQuery = argument as RoomSqlQuery
        val cursor = RoomCursorUtil.query(
            (owner as StatementRegistry).database,
            roomQuery,
            false,
        )
        val user = try {
            try {
                val idIdx = CursorUtil.columnIndex(cursor, "id")
                val userIdIdx = CursorUtil.columnIndex(cursor, "userId")
                val usernameIdx = CursorUtil.columnIndex(cursor, "username")
                val firstNameIdx = CursorUtil.columnIndex(cursor, "firstName")
                val lastNameIdx = CursorUtil.columnIndex(cursor, "lastName")
                val displayNameIdx = CursorUtil.columnIndex(cursor, "displayName")
                val nicknameIdx = CursorUtil.columnIndex(cursor, "nickname")
                val loginMethodsIdx = CursorUtil.columnIndex(cursor, "loginMethods")
                val emailIdx = CursorUtil.columnIndex(cursor, "email")
                val tokenIdx = CursorUtil.columnIndex(cursor, "token")
                val tokenExpiredIdx = CursorUtil.columnIndex(cursor, "tokenExpired")
                val avatarIdx = CursorUtil.columnIndex(cursor, "avatar")
                val isTeacherIdx = CursorUtil.columnIndex(cursor, "isTeacher")
                val statusIdx = CursorUtil.columnIndex(cursor, "status")
                val countryCodeIdx = CursorUtil.columnIndex(cursor, "countryCode")
                val preferencesInstrumentIdIdx = CursorUtil.columnIndex(cursor, "preferences_instrumentId")
                val preferencesLevelIdx = CursorUtil.columnIndex(cursor, "preferences_level")
                val preferencesGenreIdx = CursorUtil.columnIndex(cursor, "preferences_genre")
                val preferencesCountdownModeIdx = CursorUtil.columnIndex(cursor, "preferences_countdownMode")
                val preferencesTuningFrequencyIdx = CursorUtil.columnIndex(cursor, "preferences_tuningFrequency")
                val productIdIdx = CursorUtil.columnIndex(cursor, "productId")
                val expiresDateIdx = CursorUtil.columnIndex(cursor, "expiresDate")
                val purchaseDateIdx = CursorUtil.columnIndex(cursor, "purchaseDate")
                val isPromotionIdx = CursorUtil.columnIndex(cursor, "isPromotion")
                val subscriptionStoreIdx = CursorUtil.columnIndex(cursor, "store")
                val isFreeSubscriptionIdx = CursorUtil.columnIndex(cursor, "isFreeSubscription")
                val isTrialPeriodIdx = CursorUtil.columnIndex(cursor, "isTrialPeriod")
                val isInIntroOfferPeriodIdx = CursorUtil.columnIndex(cursor, "isInIntroOfferPeriod")
                val isGracePeriodIdx = CursorUtil.columnIndex(cursor, "isGracePeriod")
                val isSwitchedOffIdx = CursorUtil.columnIndex(cursor, "isSwitchedOff")
                // Keeps SQL NULL as null instead of false, so a missing subscription flag stays
                // distinguishable from 0.
                val nullableBoolean: ((Int) -> Boolean?) = fun(columnIndex: Int): Boolean? {
                    return if (cursor.isNull(columnIndex)) null else (cursor.getInt(columnIndex) != 0)
                }
                // An empty result skips all column reads and yields null.
                if (!cursor.moveToFirst()) {
                    null
                } else {
                    // id and tokenExpired are read without null checks; every other user column
                    // may be null.
                    val tmpId = cursor.getInt(idIdx)
                    val tmpUserId = if (cursor.isNull(userIdIdx)) null else cursor.getString(userIdIdx)
                    val tmpUsername = if (cursor.isNull(usernameIdx)) null else cursor.getString(usernameIdx)
                    val tmpFirstName = if (cursor.isNull(firstNameIdx)) null else cursor.getString(firstNameIdx)
                    val tmpLastName = if (cursor.isNull(lastNameIdx)) null else cursor.getString(lastNameIdx)
                    val tmpDisplayName = if (cursor.isNull(displayNameIdx)) null else cursor.getString(displayNameIdx)
                    val tmpNickname = if (cursor.isNull(nicknameIdx)) null else cursor.getString(nicknameIdx)
                    val tmpLoginMethodsJson = if (cursor.isNull(loginMethodsIdx)) null else cursor.getString(loginMethodsIdx)
                    // loginMethods is stored as a JSON list of strings. It is decoded only when
                    // the column is non-null, otherwise the list is null.
                    var tmpLoginMethods = tmpLoginMethodsJson?.let {
                        JsonFormat.DEFAULT.decode(ListSerializer(StringSerializer.INSTANCE, 0), tmpLoginMethodsJson) as List<String?>
                    }
                    val tmpEmail = if (cursor.isNull(emailIdx)) null else cursor.getString(emailIdx)
                    val tmpToken = if (cursor.isNull(tokenIdx)) null else cursor.getString(tokenIdx)
                    val tmpTokenExpired = cursor.getInt(tokenExpiredIdx) != 0
                    val tmpAvatar = if (cursor.isNull(avatarIdx)) null else cursor.getString(avatarIdx)
                    val tmpIsTeacherInt: Int? = if (cursor.isNull(isTeacherIdx)) null else cursor.getInt(isTeacherIdx)
                    // Stored as an integer: null stays null, 0 is false, anything else is true.
                    val tmpIsTeacher: Boolean? = if (tmpIsTeacherInt == null) null else tmpIsTeacherInt != 0
                    val _tmpStatus: String? = if (cursor.isNull(statusIdx)) null else cursor.getString(statusIdx)
                    // Converters run only on non-null column values, so a null status, level,
                    // genre or countdown mode never reaches them.
                    val tmpStatus: UserStatus? = if (_tmpStatus == null) null else UserConverters.toUserStatus(_tmpStatus)
                    val tmpCountryCode = if (cursor.isNull(countryCodeIdx)) null else cursor.getString(countryCodeIdx)
                    val preferencesTmpInstrumentId: Int? = if (cursor.isNull(preferencesInstrumentIdIdx)) null else cursor.getInt(preferencesInstrumentIdIdx)
                    val preferencesTmpLevelInt: Int? = if (cursor.isNull(preferencesLevelIdx)) null else cursor.getInt(preferencesLevelIdx)
                    val preferencesTmpLevel: LogLevel? = if (preferencesTmpLevelInt == null) null else UserConverters.toLevel(preferencesTmpLevelInt)
                    val preferencesTmpGenreInt: Int? = if (cursor.isNull(preferencesGenreIdx)) null else cursor.getInt(preferencesGenreIdx)
                    val preferencesTmpGenre: Credentials? = if (preferencesTmpGenreInt == null) null else UserConverters.toGenre(preferencesTmpGenreInt)
                    val _tmpPreferencesCountdownMode: String? = if (cursor.isNull(preferencesCountdownModeIdx)) null else cursor.getString(preferencesCountdownModeIdx)
                    val preferencesTmpCountdownMode: CountdownMode? = if (_tmpPreferencesCountdownMode == null) null else UserConverters.toCountdownMode(_tmpPreferencesCountdownMode)
                    val preferencesTmpTuningFrequency: Int? = if (cursor.isNull(preferencesTuningFrequencyIdx)) null else cursor.getInt(preferencesTuningFrequencyIdx)
                    // Preferences are always built, even when all five of their columns are null.
                    val preferencesTmp = UserPreferences(
                        preferencesTmpInstrumentId,
                        preferencesTmpLevel,
                        preferencesTmpGenre,
                        preferencesTmpCountdownMode,
                        preferencesTmpTuningFrequency,
                    )
                    // The subscription is null only when all ten of its columns are null. One
                    // non-null column, for example only productId, yields a subscription with the
                    // other nine fields null.
                    val subscriptionTmp = if (cursor.isNull(productIdIdx)
                        && cursor.isNull(expiresDateIdx)
                        && cursor.isNull(purchaseDateIdx)
                        && cursor.isNull(isPromotionIdx)
                        && cursor.isNull(subscriptionStoreIdx)
                        && cursor.isNull(isFreeSubscriptionIdx)
                        && cursor.isNull(isTrialPeriodIdx)
                        && cursor.isNull(isInIntroOfferPeriodIdx)
                        && cursor.isNull(isGracePeriodIdx)
                        && cursor.isNull(isSwitchedOffIdx)
                    ) {
                        null
                    } else {
                        val subscriptionTmpProductId: String? = if (cursor.isNull(productIdIdx)) null else cursor.getString(productIdIdx)
                        val subscriptionTmpExpiresDate: String? = if (cursor.isNull(expiresDateIdx)) null else cursor.getString(expiresDateIdx)
                        val subscriptionTmpPurchaseDate: String? = if (cursor.isNull(purchaseDateIdx)) null else cursor.getString(purchaseDateIdx)
                        val subscriptionTmpIsPromotion = nullableBoolean.invoke(isPromotionIdx)
                        val subscriptionTmpStore: String? = if (cursor.isNull(subscriptionStoreIdx)) null else cursor.getString(subscriptionStoreIdx)
                        val subscriptionTmpIsFreeSubscription = nullableBoolean.invoke(isFreeSubscriptionIdx)
                        val subscriptionTmpIsTrialPeriod = nullableBoolean.invoke(isTrialPeriodIdx)
                        val subscriptionTmpIsInIntroOfferPeriod = nullableBoolean.invoke(isInIntroOfferPeriodIdx)
                        val subscriptionTmpIsGracePeriod = nullableBoolean.invoke(isGracePeriodIdx)
                        val subscriptionTmpIsSwitchedOff = nullableBoolean.invoke(isSwitchedOffIdx)
                        UserSubscription(
                            subscriptionTmpProductId,
                            subscriptionTmpExpiresDate,
                            subscriptionTmpPurchaseDate,
                            subscriptionTmpIsPromotion,
                            subscriptionTmpStore,
                            subscriptionTmpIsFreeSubscription,
                            subscriptionTmpIsTrialPeriod,
                            subscriptionTmpIsInIntroOfferPeriod,
                            subscriptionTmpIsGracePeriod,
                            subscriptionTmpIsSwitchedOff,
                        )
                    }
                    User(
                        tmpId,
                        tmpUserId,
                        tmpUsername,
                        tmpFirstName,
                        tmpLastName,
                        tmpDisplayName,
                        tmpNickname,
                        tmpLoginMethods,
                        tmpEmail,
                        tmpToken,
                        tmpTokenExpired,
                        tmpAvatar,
                        tmpIsTeacher,
                        tmpStatus,
                        tmpCountryCode,
                        preferencesTmp,
                        subscriptionTmp,
                    )
                }
            } catch (exception: Exception) {
                // Same error handling as the school query: the span is marked failed here and the
                // cursor is closed in the outer catch.
                spanIt?.setStatus(SpanStatus.INTERNAL_ERROR)
                spanIt?.setThrowable(exception)
                throw exception
            }
        } catch (throwable: Throwable) {
            cursor.close()
            spanIt?.finish()
            throw throwable
        }
        cursor.close()
        spanIt?.finish(SpanStatus.OK)
        return user
    }

    /**
     * Only kinds 6 and 7 hold a RoomSqlQuery in argument. Its release is left to finalization,
     * after this callable is no longer referenced.
     */
    protected fun finalize() {
        when (kind) {
            6 -> (argument as RoomSqlQuery).release()
            7 -> (argument as RoomSqlQuery).release()
        }
    }

    private companion object {
        /**
         * Tag checked by Log.isLoggable before each crash report log line.
         */
        const val TAG = "FirebaseCrashlytics"
    }
}

/*
 * Runs Room database reads off the caller's thread and turns the cursor rows into model objects,
 * recording each read as a Sentry child span when a parent span is active. The call method picks a
 * body by kind. Kind 6 treats owner as a StatementSetSchool and maps every row into a School list.
 * Any other kind treats owner as a StatementRegistry and maps only the first row into a User, or
 * null. Both bodies follow the same order: open the cursor, resolve all column indexes, read, then
 * close the cursor and finish the span on success and on failure. The query held in argument is
 * released only in finalize, so it must not be released while call may still run.
 */
package app.tasks

import androidx.room.RoomSQLiteQuery as RoomSqlQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.converter.UserConverters
import app.data.dao.StatementRegistry
import app.data.dao.StatementSetSchool
import app.model.entity.School
import app.model.sync.RoomSyncable
import app.model.user.User
import app.model.user.UserPreferences
import app.model.user.UserStatus
import app.model.user.UserSubscription
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.CountdownMode
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.concurrent.Callable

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
     * Kind 6 queries the schools; any other value runs the user query, so a new kind must be added
     * above the else branch. (Kinds 0 to 5, library bodies, are in DispatchCallableLibrary.kt.)
     */
    override fun call(): Any? =
        when (kind) {
            6 -> querySchools()
            else -> queryFirstUser()
        }

    private fun querySchools(): List<School> {
        // Sentry.getSpan returns the currently active span or null; with no active span, spanIt is
        // null and every span call below is skipped through the safe-call operator.
        val queryInstr = Sentry.getSpan()
        // The child span is tagged with the "db.sql.room" operation, so this read appears nested
        // under whatever span the caller opened.
        val spanIt = queryInstr?.startChild("db.sql.room", "com.velratix.metronaut.core.database.dao.SchoolDao")
        // argument must be a RoomSQLiteQuery; a wrong type throws ClassCastException here, before
        // any cursor exists, so there is nothing to close.
        val roomQuery = argument as RoomSqlQuery
        // The false flag tells Room not to copy the result into memory, so rows are read from the
        // live cursor, which must stay open until mapping ends.
        val cursor = query(
            (owner as StatementSetSchool).database,
            roomQuery,
            false,
        )
        // The inner catch tags the span with the error and the exception for any Exception and
        // rethrows it. The outer catch sees every Throwable, including Errors, and closes the
        // cursor and finishes the span before rethrowing.
        val cursorRows = try {
            try {
                // getColumnIndexOrThrow throws when a column is absent, so a schema mismatch fails
                // here, inside the try, before any row is read, and the span is marked
                // INTERNAL_ERROR.
                val uuidIdx = getColumnIndexOrThrow(cursor, "uuid")
                val nameIdx = getColumnIndexOrThrow(cursor, "name")
                val syncableNeedCreateIdx = getColumnIndexOrThrow(cursor, "syncable_needCreate")
                val syncableNeedUpdateIdx = getColumnIndexOrThrow(cursor, "syncable_needUpdate")
                val syncableNeedDeleteIdx = getColumnIndexOrThrow(cursor, "syncable_needDelete")
                val syncableDateLastServerUpdateIdx = getColumnIndexOrThrow(cursor, "syncable_dateLastServerUpdate")
                // The list is presized to the cursor's row count; an empty result yields an empty
                // list, never null.
                val rows = ArrayList<School>(cursor.count)
                // The cursor starts before the first row, so moveToNext visits each row exactly
                // once, in the order the query returns them.
                while (cursor.moveToNext()) {
                    val uuid = cursor.getString(uuidIdx)
                    val name = cursor.getString(nameIdx)
                    // syncable is null only when all four syncable columns are NULL. For example,
                    // needCreate 1 with the other three NULL still builds a RoomSyncable with
                    // needCreate true.
                    val syncable = if (
                        cursor.isNull(syncableNeedCreateIdx)
                        && cursor.isNull(syncableNeedUpdateIdx)
                        && cursor.isNull(syncableNeedDeleteIdx)
                        && cursor.isNull(syncableDateLastServerUpdateIdx)
                    ) {
                        null
                    } else {
                        // The flags are stored as integers: 0 maps to false and any other value
                        // maps to true. Only the date column gets its own isNull check.
                        val needCreateFlag = cursor.getInt(syncableNeedCreateIdx) != 0
                        val needUpdateFlag = cursor.getInt(syncableNeedUpdateIdx) != 0
                        val needDeleteFlag = cursor.getInt(syncableNeedDeleteIdx) != 0
                        // A NULL last-server-update date stays null rather than becoming 0.0.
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
            // Close the cursor and finish the span without passing a status. For an Exception, the
            // inner catch has already set INTERNAL_ERROR.
            cursor.close()
            spanIt?.finish()
            throw throwable
        }
        // This is the success path. The cursor is closed first, then the span is marked OK.
        cursor.close()
        spanIt?.finish(SpanStatus.OK)
        return cursorRows
    }

    /**
     * Reads at most one User. Unlike querySchools, extra rows are ignored and an empty result
     * gives null.
     */
    private fun queryFirstUser(): User? {
        val queryInstr = Sentry.getSpan()
        val spanIt = queryInstr?.startChild(
            "db.sql.room",
            "com.velratix.metronaut.core.database.dao.UserDao",
        )
        val roomQuery = argument as RoomSqlQuery
        // owner must be a StatementRegistry here, since this branch runs for every kind other than
        // 6.
        val cursor = query(
            (owner as StatementRegistry).database,
            roomQuery,
            false,
        )
        val user = try {
            try {
                // All thirty indexes are resolved before moveToFirst, so a missing column throws
                // even when the result would be empty.
                val idIdx = getColumnIndexOrThrow(cursor, "id")
                val userIdIdx = getColumnIndexOrThrow(cursor, "userId")
                val usernameIdx = getColumnIndexOrThrow(cursor, "username")
                val firstNameIdx = getColumnIndexOrThrow(cursor, "firstName")
                val lastNameIdx = getColumnIndexOrThrow(cursor, "lastName")
                val displayNameIdx = getColumnIndexOrThrow(cursor, "displayName")
                val nicknameIdx = getColumnIndexOrThrow(cursor, "nickname")
                val loginMethodsIdx = getColumnIndexOrThrow(cursor, "loginMethods")
                val emailIdx = getColumnIndexOrThrow(cursor, "email")
                val tokenIdx = getColumnIndexOrThrow(cursor, "token")
                val tokenExpiredIdx = getColumnIndexOrThrow(cursor, "tokenExpired")
                val avatarIdx = getColumnIndexOrThrow(cursor, "avatar")
                val isTeacherIdx = getColumnIndexOrThrow(cursor, "isTeacher")
                val statusIdx = getColumnIndexOrThrow(cursor, "status")
                val countryCodeIdx = getColumnIndexOrThrow(cursor, "countryCode")
                val preferencesInstrumentIdIdx = getColumnIndexOrThrow(cursor, "preferences_instrumentId")
                val preferencesLevelIdx = getColumnIndexOrThrow(cursor, "preferences_level")
                val preferencesGenreIdx = getColumnIndexOrThrow(cursor, "preferences_genre")
                val preferencesCountdownModeIdx = getColumnIndexOrThrow(cursor, "preferences_countdownMode")
                val preferencesTuningFrequencyIdx = getColumnIndexOrThrow(cursor, "preferences_tuningFrequency")
                val productIdIdx = getColumnIndexOrThrow(cursor, "productId")
                val expiresDateIdx = getColumnIndexOrThrow(cursor, "expiresDate")
                val purchaseDateIdx = getColumnIndexOrThrow(cursor, "purchaseDate")
                val isPromotionIdx = getColumnIndexOrThrow(cursor, "isPromotion")
                val subscriptionStoreIdx = getColumnIndexOrThrow(cursor, "store")
                val isFreeSubscriptionIdx = getColumnIndexOrThrow(cursor, "isFreeSubscription")
                val isTrialPeriodIdx = getColumnIndexOrThrow(cursor, "isTrialPeriod")
                val isInIntroOfferPeriodIdx = getColumnIndexOrThrow(cursor, "isInIntroOfferPeriod")
                val isGracePeriodIdx = getColumnIndexOrThrow(cursor, "isGracePeriod")
                val isSwitchedOffIdx = getColumnIndexOrThrow(cursor, "isSwitchedOff")
                // Helper for nullable integer flags: NULL gives null, 0 gives false, and any other
                // value, for example 2, gives true. Only the subscription flags use it.
                val nullableBoolean: ((Int) -> Boolean?) = fun(columnIndex: Int): Boolean? {
                    return if (cursor.isNull(columnIndex)) null else (cursor.getInt(columnIndex) != 0)
                }
                // moveToFirst returns false on an empty result, and that becomes a null user.
                if (!cursor.moveToFirst()) {
                    null
                } else {
                    // id is read as a plain Int with no isNull check.
                    val tmpId = cursor.getInt(idIdx)
                    val tmpUserId = if (cursor.isNull(userIdIdx)) null else cursor.getString(userIdIdx)
                    val tmpUsername = if (cursor.isNull(usernameIdx)) null else cursor.getString(usernameIdx)
                    val tmpFirstName = if (cursor.isNull(firstNameIdx)) null else cursor.getString(firstNameIdx)
                    val tmpLastName = if (cursor.isNull(lastNameIdx)) null else cursor.getString(lastNameIdx)
                    val tmpDisplayName = if (cursor.isNull(displayNameIdx)) null else cursor.getString(displayNameIdx)
                    val tmpNickname = if (cursor.isNull(nicknameIdx)) null else cursor.getString(nicknameIdx)
                    // loginMethods is stored as one string. It is turned into a list by
                    // UserConverters.toStringList only when the column is not NULL; otherwise the
                    // converter is never called.
                    val tmpLoginMethodsJson = if (cursor.isNull(loginMethodsIdx)) null else cursor.getString(loginMethodsIdx)
                    var tmpLoginMethods = tmpLoginMethodsJson?.let {
                        UserConverters.toStringList(tmpLoginMethodsJson)
                    }
                    val tmpEmail = if (cursor.isNull(emailIdx)) null else cursor.getString(emailIdx)
                    val tmpToken = if (cursor.isNull(tokenIdx)) null else cursor.getString(tokenIdx)
                    // tokenExpired is a non-null Boolean taken straight from getInt, unlike
                    // isTeacher just below, which keeps NULL as null.
                    val tmpTokenExpired = cursor.getInt(tokenExpiredIdx) != 0
                    val tmpAvatar = if (cursor.isNull(avatarIdx)) null else cursor.getString(avatarIdx)
                    // Reading isTeacher takes two steps so that NULL stays null, 0 becomes false
                    // and 1 becomes true.
                    val tmpIsTeacherInt: Int? = if (cursor.isNull(isTeacherIdx)) null else cursor.getInt(isTeacherIdx)
                    val tmpIsTeacher: Boolean? = if (tmpIsTeacherInt == null) null else tmpIsTeacherInt != 0
                    val _tmpStatus: String? = if (cursor.isNull(statusIdx)) null else cursor.getString(statusIdx)
                    // The status text is mapped through UserConverters.toUserStatus, but only when
                    // the column is not NULL.
                    val tmpStatus: UserStatus? = if (_tmpStatus == null) null else UserConverters.toUserStatus(_tmpStatus)
                    val tmpCountryCode = if (cursor.isNull(countryCodeIdx)) null else cursor.getString(countryCodeIdx)
                    // Each preference column is nullable on its own. The UserPreferences object is
                    // always built, even when all five columns are NULL, unlike the subscription
                    // below.
                    val preferencesTmpInstrumentId: Int? = if (cursor.isNull(preferencesInstrumentIdIdx)) null else cursor.getInt(preferencesInstrumentIdIdx)
                    val preferencesTmpLevelInt: Int? = if (cursor.isNull(preferencesLevelIdx)) null else cursor.getInt(preferencesLevelIdx)
                    // Level and genre are stored as integers and countdown mode as text. Each is
                    // mapped through its own UserConverters function, and only when the column is
                    // not NULL.
                    val preferencesTmpLevel: LogLevel? = if (preferencesTmpLevelInt == null) null else UserConverters.toLevel(preferencesTmpLevelInt)
                    val preferencesTmpGenreInt: Int? = if (cursor.isNull(preferencesGenreIdx)) null else cursor.getInt(preferencesGenreIdx)
                    val preferencesTmpGenre: Credentials? = if (preferencesTmpGenreInt == null) null else UserConverters.toGenre(preferencesTmpGenreInt)
                    val _tmpPreferencesCountdownMode: String? = if (cursor.isNull(preferencesCountdownModeIdx)) null else cursor.getString(preferencesCountdownModeIdx)
                    val preferencesTmpCountdownMode: CountdownMode? = if (_tmpPreferencesCountdownMode == null) null else UserConverters.toCountdownMode(_tmpPreferencesCountdownMode)
                    val preferencesTmpTuningFrequency: Int? = if (cursor.isNull(preferencesTuningFrequencyIdx)) null else cursor.getInt(preferencesTuningFrequencyIdx)
                    val preferencesTmp = UserPreferences(
                        preferencesTmpInstrumentId,
                        preferencesTmpLevel,
                        preferencesTmpGenre,
                        preferencesTmpCountdownMode,
                        preferencesTmpTuningFrequency,
                    )
                    // The subscription is null only when all ten of its columns are NULL. For
                    // example, if only the store column holds a value, a UserSubscription is built
                    // with that store and nulls elsewhere.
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
                    // The arguments are positional, so their order must match the User
                    // constructor's parameter order exactly.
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
                // This is the same error tagging as in querySchools: the span records
                // INTERNAL_ERROR and the exception before the exception is rethrown.
                spanIt?.setStatus(SpanStatus.INTERNAL_ERROR)
                spanIt?.setThrowable(exception)
                throw exception
            }
        } catch (throwable: Throwable) {
            // The cursor is closed and the span finished on every failure path, then the original
            // throwable is rethrown unchanged.
            cursor.close()
            spanIt?.finish()
            throw throwable
        }
        // The success path closes the cursor and marks the span OK. A null user also counts as
        // success.
        cursor.close()
        spanIt?.finish(SpanStatus.OK)
        return user
    }

    /**
     * This runs when the JVM reclaims the callable and hands the query in argument back to Room
     * through release. It releases only for kinds 6 and 7; for any other kind, argument is left
     * untouched.
     */
    protected fun finalize() {
        when (kind) {
            // Kind 6 is the school query.
            6 -> (argument as RoomSqlQuery).release()
            // Kind 7 also releases its query, even though call sends every kind other than 6 to
            // queryFirstUser.
            7 -> (argument as RoomSqlQuery).release()
        }
    }
}

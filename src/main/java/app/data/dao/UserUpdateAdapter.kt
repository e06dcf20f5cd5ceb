/*
 * Writes a User back into its existing `User` row through Room's update-adapter mechanism.
 * createQuery supplies one UPDATE statement with 31 parameters, and bind fills them for each
 * entity. Positions 1 to 30 follow the SET list, and position 31 repeats the id for the WHERE
 * clause. Nullable fields become SQL NULL, booleans become 1 or 0, and loginMethods is stored as
 * JSON text. The preferences and subscription objects are flattened into their own columns.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.velratix.metronaut.core.database.AppDatabase
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.model.user.User
import app.data.converter.UserConverters

class UserUpdateAdapter(val converters: UserConverters, database: AppDatabase) : EntityDeletionOrUpdateAdapter<User>(database) {
    /**
     * Each placeholder's position fixes the index bind must use, so adding or reordering a column
     * means renumbering every later bind call, including the WHERE index. OR ABORT makes a
     * constraint violation fail this statement and back out its changes while leaving the
     * surrounding transaction active.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `User` SET `id` = ?,`userId` = ?,`username` = ?,`firstName` = ?,`lastName` = ?,`displayName` = ?,`nickname` = ?,`loginMethods` = ?,`email` = ?,`token` = ?,`tokenExpired` = ?,`avatar` = ?,`isTeacher` = ?,`status` = ?,`countryCode` = ?,`preferences_instrumentId` = ?,`preferences_level` = ?,`preferences_genre` = ?,`preferences_countdownMode` = ?,`preferences_tuningFrequency` = ?,`productId` = ?,`expiresDate` = ?,`purchaseDate` = ?,`isPromotion` = ?,`store` = ?,`isFreeSubscription` = ?,`isTrialPeriod` = ?,`isInIntroOfferPeriod` = ?,`isGracePeriod` = ?,`isSwitchedOff` = ? WHERE `id` = ?"
    /**
     * Every index from 1 to 31 is bound on each call, either to a value or to NULL, so a reused
     * statement keeps nothing from the previous entity.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: User) {
        val id = entity.id
        // id is read once and bound twice: here for the SET list and again as the last parameter
        // for the WHERE clause.
        statement.bindLong(1, id.toLong())

        if (entity.userId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.userId)
        }
        if (entity.username == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.username)
        }
        if (entity.firstName == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, entity.firstName)
        }
        if (entity.lastName == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.lastName)
        }
        if (entity.displayName == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, entity.displayName)
        }
        if (entity.nickname == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, entity.nickname)
        }
        // The list is encoded as a JSON array of strings, e.g. listOf("a", "b") becomes ["a","b"];
        // an empty list is stored as [] rather than NULL.
        val loginMethods = entity.loginMethods?.let { Json.encodeToString(ListSerializer(String.serializer()), it) }
        if (loginMethods == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, loginMethods)
        }
        if (entity.email == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, entity.email)
        }
        if (entity.token == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, entity.token)
        }
        // tokenExpired is non-nullable, so this column is always 0 or 1 and never NULL.
        val tokenExpired = entity.tokenExpired
        statement.bindLong(11, (if (tokenExpired) 1 else 0).toLong())

        if (entity.avatar == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, entity.avatar)
        }
        // Nullable booleans keep three states: null binds NULL, true binds 1 and false binds 0;
        // the subscription flags below follow the same pattern.
        val isTeacher = entity.isTeacher?.let { if (it) 1 else 0 }
        if (isTeacher == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, isTeacher.toLong())
        }
        // status is stored through its value, bound as text.
        val status = entity.status?.value
        if (status == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, status)
        }
        if (entity.countryCode == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, entity.countryCode)
        }
        // preferences is read without a null check, unlike subscription; its fields go to the
        // preferences_ columns at positions 16 to 20.
        val instrumentId = entity.preferences.instrumentId
        if (instrumentId == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, instrumentId.toLong())
        }
        // level and genre store their value as integers, whereas countdownMode below stores its
        // value as text.
        val level = entity.preferences.level?.value
        if (level == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, level.toLong())
        }
        val genre = entity.preferences.genre?.value
        if (genre == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, genre.toLong())
        }
        val countdownMode = entity.preferences.countdownMode?.value
        if (countdownMode == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, countdownMode)
        }
        if (entity.preferences.tuningFrequency == null) {
            statement.bindNull(20)
        } else {
            statement.bindLong(20, entity.preferences.tuningFrequency.toLong())
        }
        // Subscription fields fill parameters 21 to 30, in the same order as productId through
        // isSwitchedOff in the SET list.
        if (entity.subscription != null) {
            if (entity.subscription.productId == null) {
                statement.bindNull(21)
            } else {
                statement.bindString(21, entity.subscription.productId)
            }
            if (entity.subscription.expiresDate == null) {
                statement.bindNull(22)
            } else {
                statement.bindString(22, entity.subscription.expiresDate)
            }
            if (entity.subscription.purchaseDate == null) {
                statement.bindNull(23)
            } else {
                statement.bindString(23, entity.subscription.purchaseDate)
            }
            val isPromotion = entity.subscription.isPromotion?.let { if (it) 1 else 0 }
            if (isPromotion == null) {
                statement.bindNull(24)
            } else {
                statement.bindLong(24, isPromotion.toLong())
            }
            if (entity.subscription.store == null) {
                statement.bindNull(25)
            } else {
                statement.bindString(25, entity.subscription.store)
            }
            val isFreeSubscription = entity.subscription.isFreeSubscription?.let { if (it) 1 else 0 }
            if (isFreeSubscription == null) {
                statement.bindNull(26)
            } else {
                statement.bindLong(26, isFreeSubscription.toLong())
            }
            val isTrialPeriod = entity.subscription.isTrialPeriod?.let { if (it) 1 else 0 }
            if (isTrialPeriod == null) {
                statement.bindNull(27)
            } else {
                statement.bindLong(27, isTrialPeriod.toLong())
            }
            val isInIntroOfferPeriod = entity.subscription.isInIntroOfferPeriod?.let { if (it) 1 else 0 }
            if (isInIntroOfferPeriod == null) {
                statement.bindNull(28)
            } else {
                statement.bindLong(28, isInIntroOfferPeriod.toLong())
            }
            val isGracePeriod = entity.subscription.isGracePeriod?.let { if (it) 1 else 0 }
            if (isGracePeriod == null) {
                statement.bindNull(29)
            } else {
                statement.bindLong(29, isGracePeriod.toLong())
            }
            val isSwitchedOff = entity.subscription.isSwitchedOff?.let { if (it) 1 else 0 }
            if (isSwitchedOff == null) {
                statement.bindNull(30)
            } else {
                statement.bindLong(30, isSwitchedOff.toLong())
            }
        } else {
            // With no subscription, all ten subscription columns are set to NULL, so the update
            // clears any subscription the row held before.
            statement.bindNull(21)
            statement.bindNull(22)
            statement.bindNull(23)
            statement.bindNull(24)
            statement.bindNull(25)
            statement.bindNull(26)
            statement.bindNull(27)
            statement.bindNull(28)
            statement.bindNull(29)
            statement.bindNull(30)
        }
        // The WHERE clause matches the entity's own id, so setting id rewrites it unchanged; if no
        // row has that id, nothing is updated.
        statement.bindLong(31, id.toLong())
    }
}

/*
 * Builds and fills Room insert statements for two entity types, chosen by kind. With kind 0,
 * Instrument rows are written with INSERT OR REPLACE; with any other kind, User rows are written
 * with INSERT OR ABORT. createQuery supplies the SQL text, and bind fills its placeholders in
 * order, one-based, for each entity. Nested objects are flattened into prefixed columns, lists and
 * enums are turned into storable values through converters reached via context, and booleans are
 * stored as 1 or 0. The same kind drives both methods, since the entity is cast to the type that
 * the kind selects.
 */
package app.data.dao

import androidx.room.EntityInsertionAdapter as EntityInsertAdapter
import androidx.sqlite.db.SupportSQLiteStatement as DbCompiledStatement
import app.model.user.User
import com.velratix.metronaut.core.database.AppDatabase
import staticdata.Instrument

/**
 * Insert adapter: kind 0 writes instruments, any other kind writes users.
 */
class InsertAdapter(val context: Any, database: AppDatabase, val kind: Int) : EntityInsertAdapter<Any>(database) {
    /**
     * The column list and the placeholder count must stay in step with bind: 22 for Instrument and
     * 30 for User, so adding a column means adding a placeholder and a bind call at the matching
     * index. For User, OR ABORT makes a key conflict fail the statement. nullif(?, 0) stores an id
     * of 0 as NULL, so a User with id 0 gets NULL in the id column.
     */
    override fun createQuery(): String =
        when (kind) {
            // With OR REPLACE, an insert that collides with an existing key or unique value
            // deletes the old row and writes this one, so inserting the same instrument again
            // updates it.
            0 -> "INSERT OR REPLACE INTO `Instrument` (`pk`,`title`,`register`,`rangeMin`,`rangeMax`,`clef`,`alternateClef1`,`alternateClef2`,`octavia`,`transposition`,`defaultOrder`,`instrumentFamily`,`closeInstruments`,`compatibleInstruments`,`staticDataId`,`image_backgroundColor`,`image_placeholder`,`image_asset`,`image_x1`,`image_x2`,`image_x3`,`image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT OR ABORT INTO `User` (`id`,`userId`,`username`,`firstName`,`lastName`,`displayName`,`nickname`,`loginMethods`,`email`,`token`,`tokenExpired`,`avatar`,`isTeacher`,`status`,`countryCode`,`preferences_instrumentId`,`preferences_level`,`preferences_genre`,`preferences_countdownMode`,`preferences_tuningFrequency`,`productId`,`expiresDate`,`purchaseDate`,`isPromotion`,`store`,`isFreeSubscription`,`isTrialPeriod`,`isInIntroOfferPeriod`,`isGracePeriod`,`isSwitchedOff`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    /**
     * Each entity is cast to the type that kind selects, so passing an Instrument with a non-zero
     * kind, or a User with kind 0, throws ClassCastException.
     */
    override fun bind(statement: DbCompiledStatement, entity: Any) {
        when (kind) {
            0 -> {
                val java = entity as Instrument
                // pk is non-null and is always bound as a long. The nullable fields below bind
                // NULL when absent and the value otherwise, so a null rangeMin leaves column 4
                // NULL and a rangeMin of 3 stores 3.
                statement.bindLong(1, java.pk.toLong())
                java.let {
                    if (java.title == null) statement.bindNull(2)
                    else statement.bindString(2, java.title!!)
                }
                java.let {
                    if (java.register == null) statement.bindNull(3)
                    else statement.bindString(3, java.register!!)
                }
                java.let {
                    if (java.rangeMin == null) statement.bindNull(4)
                    else statement.bindLong(4, java.rangeMin!!.toLong())
                }
                java.let {
                    if (java.rangeMax == null) statement.bindNull(5)
                    else statement.bindLong(5, java.rangeMax!!.toLong())
                }
                java.let {
                    if (java.clef == null) statement.bindNull(6)
                    else statement.bindString(6, java.clef!!)
                }
                java.let {
                    if (java.alternateClef1 == null) statement.bindNull(7)
                    else statement.bindString(7, java.alternateClef1!!)
                }
                java.let {
                    if (java.alternateClef2 == null) statement.bindNull(8)
                    else statement.bindString(8, java.alternateClef2!!)
                }
                java.let {
                    if (java.octavia == null) statement.bindNull(9)
                    else statement.bindLong(9, java.octavia!!.toLong())
                }
                java.let {
                    if (java.transposition == null) statement.bindNull(10)
                    else statement.bindLong(10, java.transposition!!.toLong())
                }
                java.let {
                    if (java.defaultOrder == null) statement.bindNull(11)
                    else statement.bindLong(11, java.defaultOrder!!.toLong())
                }
                java.let {
                    if (java.instrumentFamily == null) statement.bindNull(12)
                    else statement.bindLong(12, java.instrumentFamily!!.toLong())
                }
                // Lists cannot be bound directly. The converters reached through context, which
                // must be an InstrumentDao here, turn the list into a string. A null list skips
                // the converter and binds NULL.
                val closeInstruments = with((context as InstrumentDao)) { java.closeInstruments?.let { converters.intListToString(it) } }
                if (closeInstruments == null) statement.bindNull(13)
                else statement.bindString(13, closeInstruments)
                // compatibleInstruments goes through the same converter into column 14, so both
                // list columns share one string format.
                val compatibleInstruments = with((context as InstrumentDao)) {
                    java.compatibleInstruments?.let {
                        converters.intListToString(it)
                    }
                }
                if (compatibleInstruments == null) statement.bindNull(14)
                else statement.bindString(14, compatibleInstruments)
                // staticDataId is non-null and goes into column 15, the last column before the
                // image columns.
                statement.bindLong(15, java.staticDataId.toLong())
                // The device image is flattened into the image_ columns 16 to 22. Each image field
                // may be null on its own even when the image is present.
                val image = java.deviceImage
                if (image != null) {
                    java.deviceImage.let {
                        if (image.backgroundColor == null) statement.bindNull(16)
                        else statement.bindString(16, image.backgroundColor!!)
                    }
                    java.deviceImage!!.let {
                        if (image.placeholder == null) statement.bindNull(17)
                        else statement.bindString(17, image.placeholder!!)
                    }
                    java.deviceImage!!.let {
                        if (image.asset == null) statement.bindNull(18)
                        else statement.bindString(18, image.asset!!)
                    }
                    java.deviceImage!!.let {
                        if (image.x1 == null) statement.bindNull(19)
                        else statement.bindString(19, image.x1!!)
                    }
                    java.deviceImage!!.let {
                        if (image.x2 == null) statement.bindNull(20)
                        else statement.bindString(20, image.x2!!)
                    }
                    java.deviceImage!!.let {
                        if (image.x3 == null) statement.bindNull(21)
                        else statement.bindString(21, image.x3!!)
                    }
                    java.deviceImage!!.let {
                        if (image.url == null) statement.bindNull(22)
                        else statement.bindString(22, image.url!!)
                    }
                } else {
                    // A missing image binds NULL to all seven image columns, so every placeholder
                    // from 16 to 22 gets a value either way.
                    statement.bindNull(16)
                    statement.bindNull(17)
                    statement.bindNull(18)
                    statement.bindNull(19)
                    statement.bindNull(20)
                    statement.bindNull(21)
                    statement.bindNull(22)
                }
            }

            else -> {
                val java = entity as User
                // id goes into the nullif placeholder, so 0 is stored as NULL while any other
                // value, such as 42, is stored as given.
                statement.bindLong(1, java.id.toLong())
                java.let {
                    if (java.userId == null) statement.bindNull(2)
                    else statement.bindString(2, java.userId!!)
                }
                java.let {
                    if (java.username == null) statement.bindNull(3)
                    else statement.bindString(3, java.username!!)
                }
                java.let {
                    if (java.firstName == null) statement.bindNull(4)
                    else statement.bindString(4, java.firstName!!)
                }
                java.let {
                    if (java.lastName == null) statement.bindNull(5)
                    else statement.bindString(5, java.lastName!!)
                }
                java.let {
                    if (java.displayName == null) statement.bindNull(6)
                    else statement.bindString(6, java.displayName!!)
                }
                java.let {
                    if (java.nickname == null) statement.bindNull(7)
                    else statement.bindString(7, java.nickname!!)
                }
                // Here context must be a StatementRegistry. Its converters flatten the list of
                // login methods into one string for column 8, and a null list binds NULL.
                val loginMethods = with((context as StatementRegistry)) {
                    java.loginMethods?.let {
                        converters.stringListToString(it)
                    }
                }
                if (loginMethods == null) statement.bindNull(8)
                else statement.bindString(8, loginMethods)
                java.let {
                    if (java.email == null) statement.bindNull(9)
                    else statement.bindString(9, java.email!!)
                }
                java.let {
                    if (java.token == null) statement.bindNull(10)
                    else statement.bindString(10, java.token!!)
                }
                // tokenExpired is a plain boolean, so column 11 is always 0 or 1 and never NULL.
                statement.bindLong(11, if (java.tokenExpired) 1L else 0L)
                java.let {
                    if (java.avatar == null) statement.bindNull(12)
                    else statement.bindString(12, java.avatar!!)
                }
                // isTeacher is nullable, which gives three stored states: NULL, 1 for true and 0
                // for false.
                val isTeacher = java.isTeacher
                if (isTeacher == null) statement.bindNull(13)
                else statement.bindLong(13, if (isTeacher) 1L else 0L)
                // Status is stored as text through the registry's enum converters, while level and
                // genre below are stored as integers.
                val status = with((context as StatementRegistry)) { java.status?.let { enumConverters.statusToString(it) } }
                if (status == null) statement.bindNull(14)
                else statement.bindString(14, status)
                java.let {
                    if (java.countryCode == null) statement.bindNull(15)
                    else statement.bindString(15, java.countryCode!!)
                }
                // preferences is read without a null check, so its five fields always map to
                // columns 16 to 20. Each of those columns is NULL only when its own field is null.
                java.preferences.let {
                    if (java.preferences.instrumentId == null) statement.bindNull(16)
                    else statement.bindLong(16, java.preferences.instrumentId!!.toLong())
                }
                // Level is stored through levelToInt. A null level binds NULL without calling the
                // converter.
                val level = with((context as StatementRegistry)) { java.preferences.level?.let { enumConverters.levelToInt(it) } }
                if (level == null) statement.bindNull(17)
                else statement.bindLong(17, level.toLong())
                // Genre goes through genreToInt, so column 18 stores the converter's integer.
                val genre = with((context as StatementRegistry)) { java.preferences.genre?.let { enumConverters.genreToInt(it) } }
                if (genre == null) statement.bindNull(18)
                else statement.bindLong(18, genre.toLong())
                // Unlike level and genre, countdownMode is converted to a string, so column 19
                // holds text.
                val countdownMode =
                    with((context as StatementRegistry)) { java.preferences.countdownMode?.let { enumConverters.countdownModeToString(it) } }
                if (countdownMode == null) statement.bindNull(19)
                else statement.bindString(19, countdownMode)
                // tuningFrequency is widened to a long for binding, and a null frequency leaves
                // column 20 NULL.
                java.preferences.let {
                    if (java.preferences.tuningFrequency == null) statement.bindNull(20)
                    else statement.bindLong(20, java.preferences.tuningFrequency!!.toLong())
                }
                // Subscription is optional. When it is present, its ten fields fill columns 21 to
                // 30.
                val subscription = java.subscription
                if (subscription != null) {
                    java.subscription.let {
                        // productId, expiresDate and purchaseDate are bound as the strings they
                        // hold, with no date conversion.
                        if (subscription.productId == null) statement.bindNull(21)
                        else statement.bindString(21, subscription.productId!!)
                    }
                    java.subscription!!.let {
                        if (subscription.expiresDate == null) statement.bindNull(22)
                        else statement.bindString(22, subscription.expiresDate!!)
                    }
                    java.subscription!!.let {
                        if (subscription.purchaseDate == null) statement.bindNull(23)
                        else statement.bindString(23, subscription.purchaseDate!!)
                    }
                    // isPromotion and the other subscription flags below are nullable booleans, so
                    // each column holds NULL, 1 or 0; for example, isTrialPeriod false stores 0.
                    val isPromotion = java.subscription!!.isPromotion
                    if (isPromotion == null) statement.bindNull(24)
                    else statement.bindLong(24, if (isPromotion) 1L else 0L)
                    java.subscription!!.let {
                        if (subscription.store == null) statement.bindNull(25)
                        else statement.bindString(25, subscription.store!!)
                    }
                    val isFreeSubscription = java.subscription!!.isFreeSubscription
                    if (isFreeSubscription == null) statement.bindNull(26)
                    else statement.bindLong(26, if (isFreeSubscription) 1L else 0L)
                    val isTrialPeriod = java.subscription!!.isTrialPeriod
                    if (isTrialPeriod == null) statement.bindNull(27)
                    else statement.bindLong(27, if (isTrialPeriod) 1L else 0L)
                    val isInIntroOfferPeriod = java.subscription!!.isInIntroOfferPeriod
                    if (isInIntroOfferPeriod == null) statement.bindNull(28)
                    else statement.bindLong(28, if (isInIntroOfferPeriod) 1L else 0L)
                    val isGracePeriod = java.subscription!!.isGracePeriod
                    if (isGracePeriod == null) statement.bindNull(29)
                    else statement.bindLong(29, if (isGracePeriod) 1L else 0L)
                    val isSwitchedOff = java.subscription!!.isSwitchedOff
                    if (isSwitchedOff == null) statement.bindNull(30)
                    else statement.bindLong(30, if (isSwitchedOff) 1L else 0L)
                } else {
                    // Without a subscription, all ten subscription columns are bound NULL, so the
                    // statement is fully bound.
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
            }
        }
    }
}

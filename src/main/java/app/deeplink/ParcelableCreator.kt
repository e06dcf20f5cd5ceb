/*
 * Rebuilds objects of many unrelated classes from an Android Parcel, choosing the class by an
 * integer code fixed when the creator is built. Each createFromParcel branch reads values in a
 * fixed sequence, so it must consume them in exactly the order they were written. Any code outside
 * 0 to 28 falls to the RatingCompat branch. newArray maps the same codes to typed arrays, so both
 * when blocks must change together.
 */
package app.deeplink

/**
 * The type code is the only state, and the same value picks the branch in both methods.
 */
class ParcelableCreator(val type: Int) : android.os.Parcelable.Creator<Any?> {
  override fun createFromParcel(parcel: android.os.Parcel): Any? = when(type) {
  
        // Nullable Int fields sit behind a presence flag. A 0 flag gives null and consumes one
        // int; any other flag is followed by the value, so 1 then 42 gives 42. formData uses the
        // same flag before FormData.CREATOR reads it.
        0 -> app.deeplink.DescriptionPageData(
        imageUrl=parcel.readString(),
        imageResource=if (parcel.readInt() == 0) null else parcel.readInt(),
        animUrl=parcel.readString(),
        animResource=if (parcel.readInt() == 0) null else parcel.readInt(),
        title=if (parcel.readInt() == 0) null else parcel.readInt(),
        subtitle=if (parcel.readInt() == 0) null else parcel.readInt(),
        titleString=parcel.readString(),
        content=parcel.readString(),
        formData=if (parcel.readInt() == 0) null else app.deeplink.FormData.CREATOR.createFromParcel(parcel),
        primaryButtonTitle=if (parcel.readInt() == 0) null else parcel.readInt(),
        secondaryButtonTitle=if (parcel.readInt() == 0) null else parcel.readInt(),)


    // Singleton branches read one int, ignore it and return the object, so any read after this
    // starts at the next value.
    1 -> {
                 parcel.readInt()
                app.deeplink.DeeplinkDefault
            }

            
        2 -> app.deeplink.ContactForm(
        user=parcel.readParcelable(app.deeplink.ContactForm::class.java.classLoader),)


    // A null string here throws NullPointerException from the !! assertion.
    3 -> app.deeplink.DeeplinkIntroStudent(
        expirationDate=parcel.readString()!!,)


    4 -> {
                 parcel.readInt()
                app.deeplink.DeeplinkLoading
            }

            
        // Booleans are stored as ints: 0 is false and any other value is true.
        5 -> app.deeplink.DeeplinkPremium(
        isLoggedIn=parcel.readInt() != 0,)


    6 -> app.deeplink.DeeplinkSpecialOffer(
        isLoggedIn=parcel.readInt() != 0,)


    7 -> {
                 parcel.readInt()
                app.deeplink.DeeplinkEmptyState
            }

            
        8 -> app.deeplink.ErrorNoConnection(
        withRetry=parcel.readInt() != 0,)


    9 -> {
                 parcel.readInt()
                app.deeplink.DeeplinkHomeState
            }

            
        // scheme and type throw on a null string, while bundle may be null.
        10 -> app.deeplink.FormData(
        scheme=parcel.readString()!!,
        type=parcel.readString()!!,
        bundle=parcel.readString(),)


    // The constructor gets the parcel first and may read from it. value is then read with
    // readValue and cast, so a stored non-null value that is not an Int throws ClassCastException.
    11 -> app.parcel.ValueHolder(parcel).apply {value = parcel.readValue(app.parcel.ValueHolder::class.java.classLoader) as Int?}


    12 -> app.parcel.ParcelReader(parcel)
        13 -> {
            val list = ArrayList<app.parcel.TimedValue>()
            // readList fills the empty list in place, resolving elements with TimedValue's class
            // loader.
            parcel.readList(list, app.parcel.TimedValue::class.java.classLoader)
            app.parcel.ParcelList(list)
        }
        // Read order differs from argument order: two longs come first in the parcel, but the int
        // is passed as the first constructor argument.
        14 -> {
            val firstLong = parcel.readLong()
            val secondLong = parcel.readLong()
            val intValue = parcel.readInt()
            app.parcel.TimedValue(intValue, firstLong, secondLong)
        }
        15 -> app.parcel.ParcelMap(parcel)
        16 -> app.parcel.ParcelEntry(parcel)
        17 -> app.parcel.ParcelRecord(parcel)
        18 -> app.parcel.EmptyParcelItem()
        19 -> app.parcel.ParcelSection(parcel)
        20 -> app.parcel.TimeRange(parcel.readLong(), parcel.readLong())
        21 -> app.parcel.ParcelableItem(parcel)
        // Four nullable strings come first, then endTime behind a presence flag; flag 0 gives null
        // without reading a long.
        22 -> app.analytics3.TimedEventSpan(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            endTime = if (parcel.readInt() == 0) null else parcel.readLong(),
        )
        // The first int is always present, and the second uses the same 0-means-null flag.
        23 -> app.performance.PerformancePiece(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )
        // Properties are set inside apply in the stored field order, after the no-argument
        // constructor runs.
        24 -> app.plan.PlanDetails().apply {
            id = parcel.readLong()
            name = parcel.readString()
            title = parcel.readString()
            summary = parcel.readString()
            details = parcel.readString()
            link = parcel.readString()
            timestamp = parcel.readLong()
            // The read int indexes the result of EnumOrdinals.ordinals(2), and an out-of-range
            // index throws.
            state = enums.EnumOrdinals.ordinals(2)[parcel.readInt()]
            @Suppress("UNCHECKED_CAST")
            val list = parcel.readSerializable() as ArrayList<String>?
            if (list != null) {
                // A null list leaves items untouched; otherwise the strings are appended to what
                // items already holds.
                items.addAll(list)
            }
            image = parcel.readParcelable(app.plan.PlanImage::class.java.classLoader)
            kind = enums.EnumOrdinals.ordinals(2)[parcel.readInt()]
        }
        // The layout is the text, an entry count, then that many key and value strings, so count 2
        // followed by a, 1, b, 2 gives {a=1, b=2}.
        25 -> {
            val text = parcel.readString()!!
            val size = parcel.readInt()
            // LinkedHashMap keeps the read order. A repeated key overwrites its earlier value, a
            // count of 0 gives an empty map, and a negative count makes this constructor throw
            // IllegalArgumentException.
            val map = LinkedHashMap<String, String>(size)
            for (index in 0 until size) {
                val key = parcel.readString()!!
                val entryValue = parcel.readString()!!
                map[key] = entryValue
            }
            app.text.TextMap(text, map)
        }
        26 -> android.support.v4.media.MediaBrowserCompat.MediaItem(parcel!!)
        27 -> {
            // If CREATOR yields a null description, the branch returns null and builds no compat
            // object.
            val description = android.media.MediaDescription.CREATOR.createFromParcel(parcel)
            var compat: android.support.v4.media.MediaDescriptionCompat? = null
            if (description != null) {
                val mediaId = android.support.v4.media.a_2.g(description)
                val title = android.support.v4.media.a_2.i(description)
                val subtitle = android.support.v4.media.a_2.h(description)
                val text = android.support.v4.media.a_2.c(description)
                val iconBitmap = android.support.v4.media.a_2.e(description)
                val iconUri = android.support.v4.media.a_2.f(description)
                var extras = android.support.v4.media.a_2.d(description)
                if (extras != null) {
                    extras = app.ui.util.UiHelpers.unparcelBundle(extras)
                }
                val mediaUri = extras?.getParcelable<android.net.Uri>(android.support.v4.media.MediaDescriptionCompat.DESCRIPTION_KEY_MEDIA_URI)
                // Extras that only carry the media URI and the null flag are dropped
                if (mediaUri != null) {
                    if (extras!!.containsKey(android.support.v4.media.MediaDescriptionCompat.DESCRIPTION_KEY_NULL_BUNDLE_FLAG) && extras.size() == 2) {
                        extras = null
                    } else {
                        // Otherwise both helper keys are removed so only the other entries stay;
                        // extras holding the URI, the flag and a key k end up holding just k.
                        extras.remove(android.support.v4.media.MediaDescriptionCompat.DESCRIPTION_KEY_MEDIA_URI)
                        extras.remove(android.support.v4.media.MediaDescriptionCompat.DESCRIPTION_KEY_NULL_BUNDLE_FLAG)
                    }
                }
                // The media URI from extras wins, and only when it is absent does
                // b_2.a(description) fill that argument.
                compat = android.support.v4.media.MediaDescriptionCompat(
                    mediaId,
                    title,
                    subtitle,
                    text,
                    iconBitmap,
                    iconUri,
                    extras,
                    mediaUri ?: android.support.v4.media.b_2.a(description)
                )
                compat.M = description
            }
            compat
        }

        // Every unmatched code, negative or above 28, falls to the RatingCompat branch below,
        // which reads an int and then a float.
        28 -> android.support.v4.media.MediaMetadataCompat(parcel)
        else -> android.support.v4.media.RatingCompat(parcel.readInt(), parcel.readFloat())
        
  }

  /**
   * Each code yields a typed array of nulls for its class. The unchecked cast to Array<Any?>
   * succeeds because JVM arrays of reference types are covariant.
   */
  @Suppress("UNCHECKED_CAST")
  override fun newArray(size: Int): Array<Any?> = when(type) {
  
        0 -> arrayOfNulls<app.deeplink.DescriptionPageData>(size)


    1 -> arrayOfNulls<app.deeplink.DeeplinkDefault>(size)


    2 -> arrayOfNulls<app.deeplink.ContactForm>(size)


    3 -> arrayOfNulls<app.deeplink.DeeplinkIntroStudent>(size)


    4 -> arrayOfNulls<app.deeplink.DeeplinkLoading>(size)


    5 -> arrayOfNulls<app.deeplink.DeeplinkPremium>(size)


    6 -> arrayOfNulls<app.deeplink.DeeplinkSpecialOffer>(size)


    7 -> arrayOfNulls<app.deeplink.DeeplinkEmptyState>(size)


    8 -> arrayOfNulls<app.deeplink.ErrorNoConnection>(size)


    9 -> arrayOfNulls<app.deeplink.DeeplinkHomeState>(size)


    10 -> arrayOfNulls<app.deeplink.FormData>(size)


    11 -> arrayOfNulls<app.parcel.ValueHolder>(size)

        12 -> arrayOfNulls<app.parcel.ParcelReader>(size)
        13 -> arrayOfNulls<app.parcel.ParcelList<app.parcel.TimedValue>>(size)
        14 -> arrayOfNulls<app.parcel.TimedValue>(size)
        15 -> arrayOfNulls<app.parcel.ParcelMap>(size)
        16 -> arrayOfNulls<app.parcel.ParcelEntry>(size)
        17 -> arrayOfNulls<app.parcel.ParcelRecord>(size)
        18 -> arrayOfNulls<app.parcel.EmptyParcelItem>(size)
        19 -> arrayOfNulls<app.parcel.ParcelSection>(size)
        20 -> arrayOfNulls<app.parcel.TimeRange>(size)
        21 -> arrayOfNulls<app.parcel.ParcelableItem>(size)
        22 -> arrayOfNulls<app.analytics3.TimedEventSpan>(size)
        23 -> arrayOfNulls<app.performance.PerformancePiece>(size)
        24 -> arrayOfNulls<app.plan.PlanDetails>(size)
        25 -> arrayOfNulls<app.text.TextMap>(size)
        26 -> arrayOfNulls<android.support.v4.media.MediaBrowserCompat.MediaItem>(size)
        27 -> arrayOfNulls<android.support.v4.media.MediaDescriptionCompat>(size)
        28 -> arrayOfNulls<android.support.v4.media.MediaMetadataCompat>(size)
        else -> arrayOfNulls<android.support.v4.media.RatingCompat>(size)
        
  } as Array<Any?>

}

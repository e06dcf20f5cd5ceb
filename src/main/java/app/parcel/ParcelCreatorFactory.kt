/*
 * Rebuilds a User from a parcel by reading each field strictly in sequence; a parcel has no field
 * names, so any change to the writer's field order or markers must be copied here field for field.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.user.User
import app.model.user.UserPreferences
import app.model.user.UserStatus
import app.model.user.UserSubscription
import kotlinx.parcelize.parcelableCreator

/**
 * The Parcelable.Creator of the classes that write their parcels by hand; [type] 5 is User, read
 * back in User.writeToParcel's order and with its presence markers.
 */
class ParcelCreatorFactory(private val type: Int) : Parcelable.Creator<User> {

    /**
     * tokenExpired is a single int where 1 means true; isTeacher, status and subscription first
     * read a marker int and read their value only when it is 1. A 0 marker leaves them null and
     * reads nothing more. status is parsed by enum name, so a name UserStatus lacks makes valueOf
     * throw.
     */
    override fun createFromParcel(parcel: Parcel): User = User(
        id = parcel.readInt(),
        userId = parcel.readString(),
        username = parcel.readString(),
        firstName = parcel.readString(),
        lastName = parcel.readString(),
        displayName = parcel.readString(),
        nickname = parcel.readString(),
        loginMethods = parcel.createStringArrayList(),
        email = parcel.readString(),
        token = parcel.readString(),
        tokenExpired = parcel.readInt() == 1,
        avatar = parcel.readString(),
        isTeacher = if (parcel.readInt() == 1) parcel.readInt() == 1 else null,
        status = if (parcel.readInt() == 1) UserStatus.valueOf(parcel.readString()!!) else null,
        countryCode = parcel.readString(),
        preferences = parcelableCreator<UserPreferences>().createFromParcel(parcel),
        subscription = if (parcel.readInt() == 1) parcelableCreator<UserSubscription>().createFromParcel(parcel) else null,
    )

    /**
     * Every slot of the returned array starts as null.
     */
    override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
}

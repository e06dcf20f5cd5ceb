/*
 * Holds a successful deep link state: an optional navigation action plus the deep link result.
 * Equality and hashing combine both fields. Parceling writes them in field order, navigation
 * first, and writes a null action when none is present.
 */
package app.deeplink3

import android.os.Parcel
import android.os.Parcelable
import app.navroute.DeepLinkAction
import app.deeplink.DeepLinkResult
import parcel.ParcelableCreator

internal class SuccessState(
	val navigation: DeepLinkAction?,
	val type: DeepLinkResult
) : DeepLinkState() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SuccessState) return false

		if (navigation != other.navigation) return false
		if (type != other.type) return false

		return true
	}

	override fun hashCode(): Int {
		// A missing action hashes as 0, so the result is then just type's hash. For example, an
		// action hash of 2 and a type hash of 5 give 31*2+5 = 67.
		var result = navigation?.hashCode() ?: 0
		result = 31 * result + type.hashCode()
		return result
	}

	override fun toString(): String {
		return "Success(navigation=$navigation, type=$type)"
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(navigation, flags)
		dest.writeParcelable(type, flags)
	}

	companion object {
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val CREATOR: Parcelable.Creator<SuccessState> = ParcelableCreator(18) as Parcelable.Creator<SuccessState>
	}

}

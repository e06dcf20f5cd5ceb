/*
 * Holds the deep link result of a failed deep link state. Equality and hashing depend only on that
 * result, and parceling writes just that one value.
 */
package app.deeplink3

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkResult
import parcel.ParcelableCreator

internal class ErrorState(
	val data: DeepLinkResult
) : DeepLinkState() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ErrorState) return false

		// Two error states are equal exactly when their results are equal, which keeps equals
		// consistent with hashCode below.
		if (data != other.data) return false

		return true
	}

	override fun hashCode(): Int {
		return data.hashCode()
	}

	override fun toString(): String {
		return "Error(data=$data)"
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(data, flags)
	}

	companion object {
		@Suppress("UNCHECKED_CAST")
		@JvmField
		val CREATOR: Parcelable.Creator<ErrorState> = ParcelableCreator(16) as Parcelable.Creator<ErrorState>
	}

}

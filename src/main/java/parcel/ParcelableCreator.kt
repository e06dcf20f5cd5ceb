/*
 * Rebuilds the deep-link states from a parcel. Type 16 reads one DeepLinkResult into an
 * ErrorState. Any other type reads an optional DeepLinkAction and then a DeepLinkResult into a
 * SuccessState.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.deeplink.DeepLinkResult
import app.deeplink3.ErrorState
import app.deeplink3.SuccessState
import app.navroute.DeepLinkAction

/** Reads the deep-link states back in the order their writeToParcel wrote them ([type] 16, 18). */
class ParcelableCreator(val type: Int) : Parcelable.Creator<Any?> {
    override fun createFromParcel(parcel: Parcel): Any? {
        // The parcel resolves the parcelable classes through this creator's class loader.
        val loader = javaClass.classLoader
        return when (type) {
            // The `!!` throws a NullPointerException when the parcel holds a null result.
            16 -> ErrorState(parcel.readParcelable<DeepLinkResult>(loader)!!)
            else -> SuccessState(parcel.readParcelable<DeepLinkAction>(loader), parcel.readParcelable<DeepLinkResult>(loader)!!)
        }
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}

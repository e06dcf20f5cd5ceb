/*
 * Parcelable item whose two constructors, one from a Parcel and one from two strings, hand all the
 * work to N2.b_2; CREATOR is a P5.c_2 built with 21.
 */
package app.parcel;

import N2.b_2;

import P5.c_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem extends b_2 {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new c_2(21);

    public ParcelableItem(Parcel parcel) {
        super(parcel);
    }

    public ParcelableItem(String str, String str2) {
        super(str, str2);
    }
}

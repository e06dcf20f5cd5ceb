/*
 * Value pair of an int control code and a URL string that PsiSectionParser builds, with a text
 * form and parcel writing.
 */
package dvb.si;

import F8.d_2;
import android.os.Parcel;
import android.os.Parcelable;
import app.telemetry.G_2;

public final class AitEntry implements G_2 {
    public static final Parcelable.Creator<AitEntry> CREATOR = new d_2(12);
    public final int controlCode;
    public final String url;

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url         = str;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return bb.b_2.n(sb, this.url, ")");
    }

    /**
     * A Parcel is read back in write order, so the reader behind CREATOR must take the string
     * before the int.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}

/*
 * Parcelable reply holding a version, a result code and an Intent, whose status depends only on
 * the result code.
 */
package app.signin.rpc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import m8.k;

public final class SignInResponse extends p8.a_2 implements k {
  public static final Parcelable.Creator<SignInResponse> CREATOR = new F8.d_2(8);
  public final int version;
  public final int resultCode;

  public SignInResponse(int version, int resultCode, Intent data) {
    super(0);
    this.version = version;
    this.resultCode = resultCode;
    this.data = data;
  }

  @Override
  public final Status b() {
    int i = resultCode;
    // Only resultCode 0 yields Status.w. Any other code, such as 1 or -1, yields Status.M.
    if (i == 0) {
      return Status.w;
    } else {
      return Status.M;
    }
  }

  public final Intent data;

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = o0.f_2.s(out, 20293);
    o0.f_2.u(out, 1, 4);
    out.writeInt(version);
    o0.f_2.u(out, 2, 4);
    out.writeInt(resultCode);
    // Fields are written in the order 1, 2, 3: version, then resultCode, then data with the
    // caller's flags.
    o0.f_2.o(out, 3, data, flags);
    o0.f_2.t(out, start);
  }
}

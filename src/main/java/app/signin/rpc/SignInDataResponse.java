/*
 * Parcelable holding a version int and two nested values, written in order as numbered fields 1 to
 * 3.
 */
package app.signin.rpc;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInDataResponse extends p8.a_2 {
  public static final Parcelable.Creator<SignInDataResponse> CREATOR = new F8.d_2(10);
  public final int version;
  public final l8.b_2 request;
  public final o8.u_2 options;

  public SignInDataResponse(int version, l8.b_2 request, o8.u_2 options) {
    super(0);
    this.version = version;
    this.request = request;
    this.options = options;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = o0.f_2.s(out, 20293);
    // Field 1 gets a fixed header before the raw int is written. The nested values pass the
    // caller's flags through.
    o0.f_2.u(out, 1, 4);
    out.writeInt(version);
    o0.f_2.o(out, 2, request, flags);
    o0.f_2.o(out, 3, options, flags);
    o0.f_2.t(out, start);
  }
}

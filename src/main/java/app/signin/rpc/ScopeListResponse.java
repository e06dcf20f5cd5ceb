/*
 * Parcelable reply carrying a scope list and an account name, whose status depends only on whether
 * an account name is present.
 */
package app.signin.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import m8.k;

public final class ScopeListResponse extends p8.a_2 implements k {
  public static final Parcelable.Creator<ScopeListResponse> CREATOR = new F8.d_2(9);
  public final List scopes;

  public ScopeListResponse(String accountName, ArrayList scopes) {
    super(0);
    this.scopes = scopes;
    this.accountName = accountName;
  }

  @Override
  public final Status b() {
    // A non-null accountName gives Status.w and a null one gives Status.M, whatever scopes holds.
    if (accountName != null) {
      return Status.w;
    } else {
      return Status.M;
    }
  }

  public final String accountName;

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = o0.f_2.s(out, 20293);
    List list = scopes;
    // A null scopes list writes no field 1 at all, so only field 2 appears in the parcel.
    if (list != null) {
      int pos = o0.f_2.s(out, 1);
      out.writeStringList(list);
      o0.f_2.t(out, pos);
    }
    o0.f_2.p(out, 2, accountName);
    o0.f_2.t(out, start);
  }
}

/*
 * Receives binder transactions and unpacks each payload according to its code. Code 8 is the only
 * one whose payload is used further; it is posted through g.post on this object cast to t_2. Every
 * other handled code just reads and discards its values.
 */
package app.signin.rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import n8.t_2;

public abstract class SignInServiceStub extends Binder implements SignInService, IInterface {
  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Codes up to 0xFFFFFF must carry this interface's descriptor. Larger codes go to
    // Binder.onTransact first, and if that does not handle them, the switch returns false.
    if (code <= 0xFFFFFF) {
      data.enforceInterface(getInterfaceDescriptor());
    } else if (super.onTransact(code, data, reply, flags)) {
      return true;
    }

    switch (code) {
      case 3: {
        // Values are read in the order the sender wrote them, here the connection result before
        // the SignInResponse.
        l8.b_2 connectionResult = (l8.b_2) A8.b_2.a(data, l8.b_2.CREATOR);
        SignInResponse response = (SignInResponse) A8.b_2.a(data, SignInResponse.CREATOR);
        A8.b_2.b(data);

        break;
      }

      case 4: {
        Status status = (Status) A8.b_2.a(data, Status.CREATOR);
        A8.b_2.b(data);

        break;
      }

      case 6: {
        Status status = (Status) A8.b_2.a(data, Status.CREATOR);
        A8.b_2.b(data);

        break;
      }

      case 7: {
        Status status = (Status) A8.b_2.a(data, Status.CREATOR);
        GoogleSignInAccount account = (GoogleSignInAccount) A8.b_2.a(data, GoogleSignInAccount.CREATOR);
        A8.b_2.b(data);

        break;
      }

      case 8: {
        // Unlike the other cases, this value is wrapped with this object, cast to t_2, in a q9.b_2
        // passed to g.post. The cast requires the runtime object to be a t_2.
        SignInDataResponse dataResponse = (SignInDataResponse) A8.b_2.a(data, SignInDataResponse.CREATOR);
        A8.b_2.b(data);

        ((t_2) this).g.post(new q9.b_2(26, (t_2) this, dataResponse, false));
        break;
      }

      case 9: {
        ScopeListResponse scopeList = (ScopeListResponse) A8.b_2.a(data, ScopeListResponse.CREATOR);
        A8.b_2.b(data);

        break;
      }

      // Codes 1, 2, 5 and any other unlisted code return false without writing a reply.
      default:
        return false;
    }

    reply.writeNoException();

    return true;
  }
}

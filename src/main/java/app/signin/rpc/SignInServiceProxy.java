/*
 * Forwards its binder, string and int unchanged to the A8.a_2 constructor.
 */
package app.signin.rpc;

import android.os.IBinder;

public final class SignInServiceProxy extends A8.a_2 {
  public SignInServiceProxy(IBinder iBinder, String str, int i) {
    super(iBinder, str, i);
  }
}

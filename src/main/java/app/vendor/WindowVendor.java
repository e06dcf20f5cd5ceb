/*
 * Reads the window extensions vendor API level. It returns 0 instead of an error when the
 * extensions classes or the call are unavailable.
 */
package app.vendor;

import androidx.window.extensions.WindowExtensionsProvider;

import kotlin.jvm.internal.Reflection;

public abstract class WindowVendor {
  static {
    Reflection.getOrCreateKotlinClass(WindowVendor.class).getSimpleName();
  }

  public static int vendorApiLevel() {
    try {
      return WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
    } catch (NoClassDefFoundError | UnsupportedOperationException unused) {
      // Extensions are missing or unsupported on this device.
      return 0;
    }
  }
}

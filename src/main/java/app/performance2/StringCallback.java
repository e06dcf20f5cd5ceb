package app.performance2;

import android.webkit.ValueCallback;

// Receives the string result of an evaluated script and ignores it.
public final class StringCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object t) {
        // Throws ClassCastException if the delivered value is not a String.
        String str = (String) t;
    }
}

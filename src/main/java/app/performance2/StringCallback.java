package app.performance2;

import android.webkit.ValueCallback;

// Receives the string result of an evaluated script and ignores it.
public final class StringCallback implements ValueCallback<String> {

    @Override
    public final void onReceiveValue(String t) {
        String str = t;
    }
}

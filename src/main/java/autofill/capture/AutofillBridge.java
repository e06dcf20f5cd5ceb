/*
 * Builds AutofillIds for the virtual children of a view from a ContentCaptureSession. On API 29
 * and above it looks up the view's host id holder through w8.f_2.v, then passes the session, the
 * holder's id and the virtual id to AutofillIdFactory.a. On older releases it returns null.
 */
package autofill.capture;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class AutofillBridge {
    public final Object   contentCaptureSession;
    public final View view;

    public AutofillBridge(ContentCaptureSession contentCaptureSession, View view) {
        this.contentCaptureSession = contentCaptureSession;
        this.view     = view;
    }

    public final AutofillId autofillIdFor(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession session = (ContentCaptureSession) this.contentCaptureSession;
            E1.i_2 hostIdHolder = w8.f_2.v(this.view);
            // Throws NullPointerException if the view yields no holder.
            Objects.requireNonNull(hostIdHolder);
            return AutofillIdFactory.a(session, (AutofillId) hostIdHolder.a, virtualId);
        }
        return null;
    }
}

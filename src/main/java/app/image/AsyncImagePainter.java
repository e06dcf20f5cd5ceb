/*
 * Draws an image by handing drawing to an inner painter that changes as loading moves along. On
 * attach, b creates a coroutine scope. It then either resolves a placeholder at once or launches
 * LoadRequestCoroutine in that scope. On detach, c and e cancel the scope and pass the same call
 * on to the inner painter. updateState changes the current painter: it runs the transform,
 * publishes the result to stateValue and painterState, and moves attach calls from the old painter
 * to the new one. Drawing reads painterState, alpha and color filter, and records the draw size in
 * size, which PainterRequestHandler waits on.
 */
package app.image;

import W.C0_2;
import W.i0_2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

import sd.G0_2;
import sd.I_2;
import sd.Q_2;

import vd.k0_2;
import vd.y0_2;

public final class AsyncImagePainter extends u0.b_2 implements C0_2 {
    /**
     * Seeds transform in the constructor, so updateState applies this unless transform is
     * replaced.
     */
    public static final DefaultTransformer DefaultTransform = DefaultTransformer.instance;
    /**
     * Non-null only between b and the next c or e; updateState checks it to decide whether to pass
     * attach calls to a new painter.
     */
    public xd.f_2 scope;
    /**
     * Kept equal to the current state's painter; b, c and e read it to pass lifecycle calls on.
     */
    public u0.b_2 painter;
    public Function1 onStateChange;
    public boolean loadSynchronously;
    /**
     * Latest draw size, starting at o0.k(0L); i writes it on each draw and PainterRequestHandler
     * reads it.
     */
    public final y0_2 size = k0_2.b(new o0.k(0L));
    public final i0_2 painterState = W.e_2.L(null);
    /**
     * Alpha applied when drawing, 1.0 until a() sets another value.
     */
    public final i0_2 alphaState = W.e_2.L(Float.valueOf(1.0f));
    public final i0_2 colorFilterState = W.e_2.L(null);
    /**
     * Last transformed state; it starts empty, so the first updateState compares against a null
     * painter.
     */
    public PainterState state = EmptyPainterState.instance;
    public Function1 transform;
    public F0.m_2 contentScale;
    public int filterQuality;
    /**
     * Observable copies of the state, request and loader; b reads the request and the loader from
     * these holders, not from plain fields.
     */
    public final i0_2 stateValue;
    public final i0_2 requestState;
    public final i0_2 imageLoaderState;

    /**
     * Only request and loader are passed in; transform starts as DefaultTransform, contentScale as
     * F0.l.a and filterQuality as 1, which createPainter copies onto bitmap painters.
     */
    public AsyncImagePainter(b4.h_2 request, R3.g_2 imageLoader) {
        Function1 function1 = DefaultTransform;
        this.transform = function1;
        this.contentScale = F0.l.a;
        this.filterQuality = 1;
        this.stateValue = W.e_2.L(this.state);
        this.requestState = W.e_2.L(request);
        this.imageLoaderState = W.e_2.L(imageLoader);
    }

    @Override // u0.b_2
    public final boolean a(float alpha) {
        // Stored for i to apply on the next draw; always returns true.
        this.alphaState.setValue(Float.valueOf(alpha));
        return true;
    }

    @Override // W.C0_2
    public final void b() {
        // A second b while a scope exists returns here, so one attach starts at most one load.
        if (this.scope != null) {
            return;
        }
        G0_2 job = I_2.e();
        zd.d_2 defaultDispatcher = Q_2.a;
        xd.f_2 newScope = this.scope = I_2.c(kotlin.coroutines.g_2.d(xd.r_2.a.B0(), job));
        Object obj = this.painter;
        // Passes attach on only when the current painter implements C0_2.
        C0_2 observer = obj instanceof C0_2 ? (C0_2) obj : null;
        if (observer != null) {
            observer.b();
        }
        if (this.loadSynchronously) {
            // Resolve the request's initial drawable right away instead of launching a load.
            b4.g_2 builder = b4.h_2.a((b4.h_2) this.requestState.getValue());
            // Builds a new request from a builder, with b taken from the loader's a and O set to
            // 0; requestState itself is left unchanged.
            builder.b = ((R3.m_2) this.imageLoaderState.getValue()).a;
            builder.O = 0;
            b4.h_2 request = builder.a();
            Drawable initialDrawable = request.H.j;
            // Placeholder picked by f4.e_2.b from the request's B and A fields, with the request's
            // default drawable as last input; it may be null.
            Drawable placeholder = f4.e_2.b(request, request.B, request.A, initialDrawable);
            // No coroutine starts on this path, so the state stays loading with this painter, or
            // with no painter when there was no placeholder.
            this.updateState(new LoadingPainterState(placeholder != null ? this.createPainter(placeholder) : null));
            return;
        }
        // Async path: the load runs inside the new scope, so a later c or e cancels it.
        I_2.v(newScope, null, 0, new LoadRequestCoroutine(this, null), 3);
    }

    @Override // W.C0_2
    public final void c() {
        xd.f_2 currentScope = this.scope;
        if (currentScope != null) {
            // Cancels any running load before the inner painter hears of the detach.
            I_2.h(currentScope, null);
        }
        // Cleared so the next b builds a fresh scope instead of returning early.
        this.scope = null;
        Object obj = this.painter;
        C0_2 observer = obj instanceof C0_2 ? (C0_2) obj : null;
        if (observer != null) {
            observer.c();
        }
    }

    @Override // u0.b_2
    public final boolean d(p0.l colorFilter) {
        this.colorFilterState.setValue(colorFilter);
        return true;
    }

    @Override // W.C0_2
    public final void e() {
        xd.f_2 currentScope = this.scope;
        if (currentScope != null) {
            I_2.h(currentScope, null);
        }
        this.scope = null;
        Object obj = this.painter;
        C0_2 observer = obj instanceof C0_2 ? (C0_2) obj : null;
        if (observer != null) {
            observer.e();
        }
    }

    @Override // u0.b_2
    public final long h() {
        u0.b_2 current = (u0.b_2) this.painterState.getValue();
        // With no painter set, returns a fixed packed constant instead of a painter's size.
        return current != null ? current.h() : 9205357640488583168L;
    }

    @Override // u0.b_2
    public final void i(r0.d_2 drawScope) {
        // Records the size before drawing so a waiting size request sees it even when no painter
        // exists yet.
        this.size.m(null, new o0.k(drawScope.d()));
        u0.b_2 current = (u0.b_2) this.painterState.getValue();
        if (current != null) {
            // Alpha and color filter come from the holders set by a() and d().
            current.g(drawScope, drawScope.d(), ((Number) this.alphaState.getValue()).floatValue(), (p0.l) this.colorFilterState.getValue());
        }
    }

    public final u0.b_2 createPainter(Drawable drawable) {
        u0.b_2 result;
        // A bitmap drawable gets a bitmap painter sized from the bitmap: a 200 by 100 bitmap gives
        // L7.b_2.f(200, 100). The filter quality is copied from this painter.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            p0.g_2 imageBitmap = new p0.g_2(bitmap);
            int quality = this.filterQuality;
            long bitmapSize = L7.b_2.f(bitmap.getWidth(), bitmap.getHeight());
            u0.a_2 bitmapPainter = new u0.a_2(imageBitmap, 0L, bitmapSize);
            result = bitmapPainter;
            bitmapPainter.M = quality;
        } else {
            // Any other drawable is mutated before wrapping, so changes the wrapper makes stay off
            // drawable state shared with other users.
            result = new P7.a_2(drawable.mutate());
        }
        return result;
    }

    public final void updateState(PainterState painterState) {
        PainterState previousState = this.state;
        // The transform may replace the incoming state; every step below uses its result.
        PainterState newState = (PainterState) this.transform.invoke(painterState);
        this.state = newState;
        this.stateValue.setValue(newState);
        b4.i_2 result;
        if (newState instanceof ResultPainterState) {
            result = ((ResultPainterState) newState).result;
            result.a().l.getClass();
        } else if (newState instanceof Level2) {
            result = ((Level2) newState).result;
            result.a().l.getClass();
        }
        // Both the field and the observable holder get the new painter, so drawing and lifecycle
        // calls act on the same one.
        u0.b_2 newPainter = this.painter = newState.getPainter();
        this.painterState.setValue(newPainter);
        // While attached, move the remember callbacks from the old painter to the new one.
        if (this.scope != null && previousState.getPainter() != newState.getPainter()) {
            Object oldPainter = previousState.getPainter();
            C0_2 oldObserver = oldPainter instanceof C0_2 ? (C0_2) oldPainter : null;
            if (oldObserver != null) {
                oldObserver.e();
            }
            Object currentPainter = newState.getPainter();
            C0_2 newObserver = currentPainter instanceof C0_2 ? (C0_2) currentPainter : null;
            if (newObserver != null) {
                newObserver.b();
            }
        }
        // The listener gets the transformed state, after the painter swap.
        Function1 function1 = this.onStateChange;
        if (function1 != null) {
            function1.invoke(newState);
        }
    }
}

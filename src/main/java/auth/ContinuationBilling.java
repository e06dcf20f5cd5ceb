/*
 * Holds the state for resuming MediaSupport.parseAuthError. invokeSuspend stores the result, sets
 * the top bit of label with 0x80000000 (equal to Integer.MIN_VALUE) and calls parseAuthError again
 * with null and this object. The error field can keep a ResponseException here.
 */
package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.media.MediaSupport;
import io.ktor.client.plugins.ResponseException;

public final class ContinuationBilling extends ContinuationImpl {
    public final MediaSupport support;
    public ResponseException error;
    public int label;
    public Object result;

    public ContinuationBilling(MediaSupport mediaSupport, Continuation continuation) {
        super(continuation);
        this.support = mediaSupport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.support.parseAuthError(null, this);
    }
}

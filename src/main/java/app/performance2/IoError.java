/*
 * Failure result that only wraps the given Throwable, adding no fields.
 */
package app.performance2;

import app.error.FailureResult;

public final class IoError extends FailureResult {

    public IoError(Throwable th) {
        super(th);
    }
}

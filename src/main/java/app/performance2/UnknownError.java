/*
 * Failure result wrapping any Throwable, adding no fields or overrides of its own.
 */
package app.performance2;

import app.error.FailureResult;

public final class UnknownError extends FailureResult {

    public UnknownError(Throwable th) {
        super(th);
    }
}

/*
 * Failure result with no cause in the shared INSTANCE; all OutOfMemoryState objects are equal by
 * type alone, hash to one constant and print as OutOfMemoryError, whatever Throwable they wrap.
 */
package app.performance2;

import app.error.FailureResult;

public final class OutOfMemoryState extends FailureResult {

    public static final OutOfMemoryState INSTANCE = new OutOfMemoryState(null);

    public OutOfMemoryState(Throwable e) {
        super(e);
    }

    @Override
    public final String toString() {
        return "OutOfMemoryError";
    }

    @Override
    public final int hashCode() {
        return 735176183;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutOfMemoryState)) {
            return false;
        }
        return true;
    }
}

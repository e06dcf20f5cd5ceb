/*
 * Abstract checked exception carrying a message and a cause; the class also holds one shared
 * DerivedValueFactory built with 23.
 */
package auth;

import factories.DerivedValueFactory;

public abstract class SerializationException extends Exception {
    public static final DerivedValueFactory DEFAULT_POLICY = new DerivedValueFactory(23);

    public SerializationException(final String str, final Throwable th) {
        super(str, th);
    }
}

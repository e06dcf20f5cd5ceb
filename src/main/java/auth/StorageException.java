/*
 * Abstract checked exception carrying a message and a cause; its static initializer creates one
 * shared MediaSupport in SUPPORT.
 */
package auth;

import app.media.MediaSupport;

public abstract class StorageException extends Exception {
    public static final MediaSupport SUPPORT;

    static {
        SUPPORT = new MediaSupport();
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Supplies AuthResponseSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class LogSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return AuthResponseSerializer.INSTANCE;
    }
}

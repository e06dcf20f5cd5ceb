/*
 * Supplies AuthErrorResponseSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return AuthErrorResponseSerializer.INSTANCE;
    }
}

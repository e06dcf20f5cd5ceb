/*
 * Supplies AppleAuthResponseSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return AppleAuthResponseSerializer.INSTANCE;
    }
}

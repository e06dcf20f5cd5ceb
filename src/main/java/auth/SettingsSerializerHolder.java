/*
 * Supplies AppleLoginParamsSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class SettingsSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return AppleLoginParamsSerializer.INSTANCE;
    }
}

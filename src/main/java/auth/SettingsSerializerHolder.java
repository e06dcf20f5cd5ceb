package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out AppleLoginParamsSerializer.instance rather than building a new serializer.
 */
public final class SettingsSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return AppleLoginParamsSerializer.instance;
    }
}

package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out AppleAuthResponseSerializer.instance rather than building a new serializer.
 */
public final class ProfileSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return AppleAuthResponseSerializer.instance;
    }
}

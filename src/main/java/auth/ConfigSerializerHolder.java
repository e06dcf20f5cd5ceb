package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out AuthErrorResponseSerializer.instance rather than building a new serializer.
 */
public final class ConfigSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return AuthErrorResponseSerializer.instance;
    }
}

package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out AuthResponseSerializer.instance rather than building a new serializer.
 */
public final class LogSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return AuthResponseSerializer.instance;
    }
}

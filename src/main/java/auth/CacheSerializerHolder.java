package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out UserSerializer.instance rather than building a new serializer.
 */
public final class CacheSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return UserSerializer.instance;
    }
}

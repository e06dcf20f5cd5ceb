package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out PatchUserErrorResponseSerializer.INSTANCE rather than building a new
 * serializer.
 */
public final class SubscriptionSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return PatchUserErrorResponseSerializer.INSTANCE;
    }
}

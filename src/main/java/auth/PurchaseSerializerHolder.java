package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out GoogleLoginParamsSerializer.INSTANCE rather than building a new serializer.
 */
public final class PurchaseSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return GoogleLoginParamsSerializer.INSTANCE;
    }
}

package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

/**
 * Always hands out PatchUserErrorInfoSerializer.INSTANCE rather than building a new serializer.
 */
public final class ReceiptSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return PatchUserErrorInfoSerializer.INSTANCE;
    }
}

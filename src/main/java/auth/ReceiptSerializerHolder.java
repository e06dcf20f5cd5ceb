/*
 * Supplies PatchUserErrorInfoSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class ReceiptSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return PatchUserErrorInfoSerializer.INSTANCE;
    }
}

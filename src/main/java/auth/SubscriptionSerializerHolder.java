/*
 * Supplies PatchUserErrorResponseSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class SubscriptionSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return PatchUserErrorResponseSerializer.INSTANCE;
    }
}

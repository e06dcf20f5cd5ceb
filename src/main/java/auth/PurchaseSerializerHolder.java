/*
 * Supplies GoogleLoginParamsSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class PurchaseSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return GoogleLoginParamsSerializer.INSTANCE;
    }
}

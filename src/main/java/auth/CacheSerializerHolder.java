/*
 * Supplies UserSerializer.INSTANCE from serializer(), typed as KSerializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class CacheSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return UserSerializer.INSTANCE;
    }
}

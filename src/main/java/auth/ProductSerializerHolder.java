/*
 * Supplies FacebookLoginParamsSerializer.INSTANCE from serializer(), typed as Serializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

public final class ProductSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return FacebookLoginParamsSerializer.INSTANCE;
    }
}

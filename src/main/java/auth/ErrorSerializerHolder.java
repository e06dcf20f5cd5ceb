/*
 * Supplies ColorSpaceBridge.INSTANCE from serializer(), typed as Serializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

public final class ErrorSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return ColorSpaceBridge.INSTANCE;
    }
}

/*
 * Supplies ColorSpaceFunction.INSTANCE from serializer(), typed as Serializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

public final class EventSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return ColorSpaceFunction.INSTANCE;
    }
}

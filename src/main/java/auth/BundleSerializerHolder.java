/*
 * Supplies EmailSignUpParamsSerializer.INSTANCE from serializer(), typed as Serializer.
 */
package auth;

import org.jetbrains.annotations.NotNull;

import serialization.Serializer;

public final class BundleSerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return EmailSignUpParamsSerializer.INSTANCE;
    }
}

/*
 * Supplies ElementSerializerHolder.a as its serializer and keeps no state of its own.
 */
package json.model;

import org.jetbrains.annotations.NotNull;

public final class ArraySerializerProvider {
    @NotNull
    public final Fd.a_2 serializer() {
        return ElementSerializerHolder.a;
    }
}

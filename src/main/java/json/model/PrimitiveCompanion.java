/*
 * Returns ListSerializerHolder.a, the holder that JsonPrimitive's annotation also names.
 */
package json.model;

import org.jetbrains.annotations.NotNull;

public final class PrimitiveCompanion {
    @NotNull
    public final Fd.a_2 serializer() {
        return ListSerializerHolder.a;
    }
}

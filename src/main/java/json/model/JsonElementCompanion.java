/*
 * Returns ContentSerializerHolder.a, the holder also named in JsonElement's annotation.
 */
package json.model;

import org.jetbrains.annotations.NotNull;

public final class JsonElementCompanion {
    @NotNull
    public final Fd.a_2 serializer() {
        return ContentSerializerHolder.a;
    }
}

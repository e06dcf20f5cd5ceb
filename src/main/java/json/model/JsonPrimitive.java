/*
 * Abstract primitive whose toString returns contentString, for example "null" for JsonNull; its
 * annotation and Companion point to ListSerializerHolder.
 */
package json.model;

import org.jetbrains.annotations.NotNull;

@Fd.h_2(with = ListSerializerHolder.class)
public abstract class JsonPrimitive extends JsonElement {
    @NotNull
    public static final PrimitiveCompanion Companion = new PrimitiveCompanion();

    public abstract String contentString();

    @Override
    public String toString() {
        return contentString();
    }
}

/*
 * Abstract root of the element types; its annotation and its Companion both point to
 * ContentSerializerHolder.
 */
package json.model;

import org.jetbrains.annotations.NotNull;

@Fd.h_2(with = ContentSerializerHolder.class)
public abstract class JsonElement {
    @NotNull
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}

/*
 * Singleton primitive whose content, and therefore its toString, is the text null. serializer()
 * returns the value held by lazySerializer, built by Nb.n_2.a from Nb.o_2.PUBLICATION and
 * ColorSpaceFunction.d.
 */
package json.model;

import org.jetbrains.annotations.NotNull;

@Fd.h_2(with = NullSerializerHolder.class)
public final class JsonNull extends JsonPrimitive {
    @NotNull
    public static final JsonNull INSTANCE = new JsonNull();

    public static final Nb.m_2 lazySerializer = Nb.n_2.a(Nb.o_2.PUBLICATION, ColorSpaceFunction.d);

    @Override
    public final String contentString() {
        return "null";
    }

    @NotNull
    public final Fd.a_2 serializer() {
        return (Fd.a_2) lazySerializer.getValue();
    }
}

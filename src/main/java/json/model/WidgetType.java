/*
 * Supplies ObjectSerializerHolder.a as its serializer and holds no state.
 */
package json.model;

import org.jetbrains.annotations.NotNull;

public final class WidgetType {
    @NotNull
    public final Fd.a_2 serializer() {
        return ObjectSerializerHolder.a;
    }
}

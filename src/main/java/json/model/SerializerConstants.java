/*
 * Holds one shared Hc.a_2, built with argument 1 when the class loads.
 */
package json.model;

public final class SerializerConstants {
    public static final Hc.a_2 serializerCache = new Hc.a_2(1);
}

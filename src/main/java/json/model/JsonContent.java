/*
 * Combines Id.c_2 and Id.a_2 with accessors that return the content as a JsonFormat or a
 * JsonElement.
 */
package json.model;

public interface JsonContent extends Id.c_2, Id.a_2 {
    JsonFormat asObject();

    JsonElement asElement();
}

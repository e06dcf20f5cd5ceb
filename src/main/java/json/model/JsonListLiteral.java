/*
 * JsonFormat subclass that passes its node and module straight to the superclass and adds nothing.
 */
package json.model;

public final class JsonListLiteral extends JsonFormat {
    public JsonListLiteral(JsonNode jsonNode, B7.c_2 module) {
        super(jsonNode, module);
    }
}

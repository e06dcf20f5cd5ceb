/*
 * JsonFormat subclass that only forwards its node and module to the superclass constructor.
 */
package json.model;

public final class JsonMapLiteral extends JsonFormat {
    public JsonMapLiteral(JsonNode jsonNode, B7.c_2 module) {
        super(jsonNode, module);
    }
}

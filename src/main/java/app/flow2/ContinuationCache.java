/*
 * Holds one shared static LinkedHashMap, which keeps entries in insertion order.
 */
package app.flow2;

import java.util.LinkedHashMap;

public abstract class ContinuationCache {
  public static final LinkedHashMap cache = new LinkedHashMap();
}

/*
 * Builds an array sized to the number of SearchIndex constants and sets slots 0, 1 and 2 to 1, 2
 * and 3. Every other slot stays 0.
 */
package app.flow;

import search.SearchIndex;

public abstract class InstrumentTypeSwitchMap {
  public static final int[] $SwitchMap$search$InstrumentType;

  static {
    int[] mapping = new int[SearchIndex.values().length];
    try {
      SearchIndex type = SearchIndex.PIECES;
      mapping[0] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      SearchIndex type = SearchIndex.PIECES;
      mapping[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      SearchIndex type = SearchIndex.PIECES;
      mapping[2] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$search$InstrumentType = mapping;
  }
}

/*
 * Orders AccompanimentKind values (kind 0) or Genre values (any other kind) by their default
 * order, largest first.
 */
package app.ui2;

import staticdata.AccompanimentKind;
import staticdata.Genre;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
  public final int kind;

  public ItemComparator(int i) {
    this.kind = i;
  }

  @Override // java.util.Comparator
  public final int compare(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        // The arguments are swapped. Comparing a with order 3 against b with order 1 computes
        // compareValues(1, 3), which is negative, so a sorts first.
        return kotlin.comparisons.ComparisonsKt.compareValues(((AccompanimentKind) obj2).getDefaultOrder(), ((AccompanimentKind) obj).getDefaultOrder());
      default:
        return kotlin.comparisons.ComparisonsKt.compareValues(((Genre) obj2).getDefaultOrder(), ((Genre) obj).getDefaultOrder());
    }
  }
}

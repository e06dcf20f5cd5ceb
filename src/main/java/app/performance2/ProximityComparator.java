/*
 * Orders the nearest difficulty first, and sorts null difficulties after every non-null one.
 */
package app.performance2;

import java.util.Comparator;
import staticdata.Accompaniment;

/**
 * Orders accompaniments by how close their difficulty is to a target difficulty.
 */
public final class ProximityComparator implements Comparator<Accompaniment> {

    public final int targetDifficulty;

    public ProximityComparator(int i) {
        this.targetDifficulty = i;
    }

    @Override
    public final int compare(Accompaniment accompaniment, Accompaniment accompaniment2) {
        Integer difficulty = accompaniment.getDifficulty();
        Integer difficulty2 = accompaniment2.getDifficulty();
        // Default for nulls: both null gives 0, only the first null gives 1, only the second gives
        // -1.
        int distance = difficulty == null ? (difficulty2 == null ? 0 : 1) : (difficulty2 == null ? -1 : 0);
        if (difficulty != null) {
            int i = difficulty;
            if (difficulty2 != null) {
                int i2 = difficulty2;
                // With target 5, difficulties 3 and 8 give distances 2 and 3, so the result is
                // negative and 3 sorts first.
                distance = Integer.compare(Math.abs(i - targetDifficulty), Math
                        .abs(i2 - targetDifficulty));
            }
        }
        return distance;
    }
}

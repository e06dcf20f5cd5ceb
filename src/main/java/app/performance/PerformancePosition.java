/*
 * Immutable pair of an audio time and a score position. The audio time is also stored multiplied
 * by 1000, with equality and hashing based on the two inputs.
 */
package app.performance;

public final class PerformancePosition
{
    public final float audioTime;
    public final float audioTimeMillis;
    public final float scorePosition;
    
    public PerformancePosition(final float audioTime, final float scorePosition) {
        this.audioTime = audioTime;
        this.scorePosition = scorePosition;
        // Computed once in the constructor: an audioTime of 1.5 gives audioTimeMillis 1500.0.
        this.audioTimeMillis = audioTime * 1000.0f;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PerformancePosition)) {
            return false;
        }
        final PerformancePosition performancePosition = (PerformancePosition)o;
        // Leaves out audioTimeMillis, which follows from audioTime. Float.compare makes NaN fields
        // match each other.
        return Float.compare(this.audioTime, performancePosition.audioTime) == 0 && Float.compare(this.scorePosition, performancePosition.scorePosition) == 0;
    }
    
    @Override
    public int hashCode() {
        // Hash is scoreHash + 31 * audioHash, so positions that are equal under equals always hash
        // alike.
        return Float.hashCode(this.scorePosition) + Float.hashCode(this.audioTime) * 31;
    }
    
    @Override
    public String toString() {
        return "PerformancePosition(audioTime=" + this.audioTime + ", scorePosition=" + this.scorePosition + ")";
    }
}

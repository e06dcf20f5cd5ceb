/*
 * Returns the shared ScoreSegmentSerializer instance as this companion's kotlinx.serialization
 * serializer.
 */
package app.performance;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ClefStateCompanion
{
    @NotNull
    public final KSerializer serializer() {
        return ScoreSegmentSerializer.INSTANCE;
    }
}

package app.performance;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class PerformanceSerialCompanion
{
    @NotNull
    public final Serializer serializer() {
        // Always returns the same shared singleton serializer.
        return PerformancePieceSerializer.INSTANCE;
    }
}

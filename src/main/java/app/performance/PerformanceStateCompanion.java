package app.performance;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class PerformanceStateCompanion
{
    @NotNull
    public final Serializer serializer() {
        // Always returns the same shared singleton serializer.
        return PerformanceConfigContentSerializer.INSTANCE;
    }
}

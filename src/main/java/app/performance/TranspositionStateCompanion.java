package app.performance;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class TranspositionStateCompanion
{
    @NotNull
    public final Serializer serializer() {
        // Always returns the same shared singleton serializer.
        return PreviewScoreDataSerializer.INSTANCE;
    }
}

package app.performance;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class TunerStateCompanion
{
    @NotNull
    public final Serializer serializer() {
        // Always returns the same shared singleton serializer.
        return PieceInfoSerializer.INSTANCE;
    }
}

package app.performance;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class TunerSettingsCompanion
{
    @NotNull
    public final Serializer serializer() {
        // Always returns the same shared singleton serializer.
        return MusicXMLInfosSerializer.INSTANCE;
    }
}

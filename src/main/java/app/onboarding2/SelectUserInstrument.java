/*
 * Screen action carrying a chosen instrument id, with value equality on that id.
 */
package app.onboarding2;

public final class SelectUserInstrument implements ScreenAction {
    public final int instrumentId;

    public SelectUserInstrument(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the id is compared, so SelectUserInstrument(3) equals another
        // SelectUserInstrument(3).
        return (obj instanceof SelectUserInstrument) && this.instrumentId == ((SelectUserInstrument) obj).instrumentId;
    }

    @Override
    public final int hashCode() {
        // Hash follows the same id, so it stays in step with equals.
        return Integer.hashCode(this.instrumentId);
    }

    @Override
    public final String toString() {
        return "SelectUserInstrument(instrumentId=" + this.instrumentId + ")";
    }
}

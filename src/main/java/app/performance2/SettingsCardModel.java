/*
 * Pairs a string resource id with an image resource id as a value: equality needs both ids to
 * match, and toString labels them title and image.
 */
package app.performance2;

public final class SettingsCardModel {

    public final int stringResId;

    public final int imageResId;

    public SettingsCardModel(int i, int i2) {
        this.stringResId = i;
        this.imageResId = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsCardModel)) {
            return false;
        }
        SettingsCardModel settingsCardModel = (SettingsCardModel) obj;
        // The string ids are checked first; the image ids decide only when those match.
        if (this.stringResId != settingsCardModel.stringResId) {
            return false;
        }
        return this.imageResId == settingsCardModel.imageResId;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * stringResId + imageResId, so ids 1 and 2 hash to 33.
        return Integer.hashCode(imageResId) + (Integer.hashCode(stringResId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingsCardModel(title=");
        sb.append(this.stringResId);
        sb.append(", image=");
        sb.append(this.imageResId);
        sb.append(")");
        return sb.toString();
    }
}

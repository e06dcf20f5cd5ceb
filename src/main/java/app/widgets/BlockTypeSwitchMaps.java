/*
 * Builds a lookup table indexed by VideoType ordinal that maps ordinals 19, 20 and 21 to switch
 * case numbers 1, 2 and 3; every other slot stays 0, which matches no case.
 */
package app.widgets;

public abstract class BlockTypeSwitchMaps {
    public static final int[] $SwitchMap$app$widgets$VideoType;

    static {
        // The ordinals are fixed, so VideoType needs at least 22 constants; a shorter enum throws
        // ArrayIndexOutOfBoundsException, which the NoSuchFieldError handlers do not catch.
        int[] videoTypes = new int[VideoType.values().length];
        try {
            VideoType type = VideoType.UNKNOWN;
            videoTypes[19] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VideoType type = VideoType.UNKNOWN;
            videoTypes[20] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VideoType type = VideoType.UNKNOWN;
            videoTypes[21] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$widgets$VideoType = videoTypes;
    }
}

/*
 * Holds a zero size constant that w7.e_2.I packs from four zeros.
 */
package app.image;

public abstract class ImageSizes {
    public static final int zeroValue = 0;
    public static final long zeroSize;

    static {
        zeroSize = w7.e_2.I(0, zeroValue, 0, zeroValue);
    }
}

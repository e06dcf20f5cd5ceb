/*
 * Holds one shared c1_2 built from InstrumentFamily.instance.
 */
package app.image;

import W.c1_2;

public abstract class DefaultImageLocals {
    public static final c1_2 defaultLocal = new c1_2(InstrumentFamily.instance);
}

/*
 * Probe strings for TextMeasurer: probeText, and doubleProbeText, which joins two copies of it
 * with a newline.
 */
package text.layout;

import kotlin.text.x_2;

public abstract class TextMeasureProbes {

    public static final String probeText = x_2.m(10, "H");

    public static final String doubleProbeText = probeText + "\n" + probeText;

}

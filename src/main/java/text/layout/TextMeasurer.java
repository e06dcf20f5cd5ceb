/*
 * Turns a line count into height constraints. The first call measures probeText and
 * doubleProbeText once and keeps the first-line height and the extra height per added line in
 * fields. Later calls reuse those values to compute a height and pass it, with the incoming
 * constraint values, to w7.e_2.b; the height is clamped unless maxLines is 1.
 */
package text.layout;

public final class TextMeasurer {
    public static TextMeasurer cachedInstance;
    public final c1.k constraints;
    public final Q0.L_2 fontFamily;
    public final c1.b_2 density;
    public final V0.d_2 resourceLoader;
    public final Q0.L_2 layoutCache;
    public float lineSpacingDelta;
    public float firstLineHeight;

    public TextMeasurer(c1.k c, Q0.L_2 style, c1.b_2 density, V0.d_2 resourceLoader) {
        this.constraints = c;
        this.fontFamily = style;
        this.density = density;
        this.resourceLoader = resourceLoader;
        // layoutCache is built from the style and c, and both probe measurements use it.
        this.layoutCache = q7.c_2.Z(style, c);
        // NaN means not measured yet; both fields stay NaN until the first measureLines call.
        this.lineSpacingDelta = Float.NaN;
        this.firstLineHeight = Float.NaN;
    }

    /**
     * Inside this method, constraints means the long parameter, not the c1.k field of the same
     * name.
     */
    public final long measureLines(int maxLines, long constraints) {
        long c;

        // Measure the line heights once and cache them
        float base = this.firstLineHeight;
        float delta = this.lineSpacingDelta;

        if (Float.isNaN(base) || Float.isNaN(delta)) {
            // Measure single-line height
            c = w7.e_2.c(0, 0, 15);
            base = G8.b_2.e(
                    TextMeasureProbes.probeText,
                    this.layoutCache,
                    c,
                    this.density,
                    this.resourceLoader,
                    null,
                    1,
                    96
            ).b();

            // Measure two-line height
            c = w7.e_2.c(0, 0, 15);
            float doubleHeight = G8.b_2.e(
                    TextMeasureProbes.doubleProbeText,
                    this.layoutCache,
                    c,
                    this.density,
                    this.resourceLoader,
                    null,
                    2,
                    96
            ).b();

            // Example: a one-line height of 20 and a two-line height of 44 give a delta of 24.
            delta = doubleHeight - base;

            this.firstLineHeight = base;
            this.lineSpacingDelta = delta;
        }

        // Compute the height for the requested line count
        int measuredHeight;
        if (maxLines != 1) {
            // Example: maxLines 3 gives round(20 + 2 × 24) = 68, and maxLines 0 gives -4, which is
            // raised to 0. A result above c1.a_2.g(constraints) is cut down to that value.
            measuredHeight = Math.round(base + (float) (maxLines - 1) * delta);
            if (measuredHeight < 0) measuredHeight = 0;

            final int maxHeightLimit = c1.a_2.g(constraints);
            if (measuredHeight > maxHeightLimit) {
                measuredHeight = maxHeightLimit;
            }
        } else {
            // For one line, take the height from the incoming constraints
            measuredHeight = c1.a_2.i(constraints);
        }

        // Build the resulting constraints
        return w7.e_2.b(
                c1.a_2.j(constraints),
                c1.a_2.h(constraints),
                measuredHeight,
                c1.a_2.g(constraints)
        );
    }
}

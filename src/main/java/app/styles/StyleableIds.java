/*
 * Static integer arrays, one per field, each named after a UI element. The class is abstract and
 * has no instance members, so it serves only as a holder for these shared constants. Every array
 * lists its values in ascending order, with the smaller eight-digit values before the ten-digit
 * ones. Inserting or reordering an entry shifts the index of every later value, which matters to
 * any code that reads these arrays by position.
 */
package app.styles;

public abstract class StyleableIds {

    /**
     * Nine values; for example, index 3 holds 2130969005.
     */
    public static final int[] ActionBarAttrs = new int[]{16842964, 16843919, 16844096, 2130969005, 2130969035,
            2130969300, 2130969301, 2130969302, 2130969677};

    /**
     * Three consecutive values, 2130969296 through 2130969298.
     */
    public static final int[] TabAttrs = new int[]{2130969296, 2130969297, 2130969298};

    /**
     * Twenty-four values; FabAttrs starts with the same first three entries, in the same order.
     */
    public static final int[] ViewAttrs = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968692, 2130968693,
            2130968694, 2130968695, 2130968696, 2130968698, 2130968699, 2130968700, 2130968701, 2130969127, 2130969349,
            2130969350, 2130969351, 2130969491, 2130969493, 2130969494, 2130969498, 2130969591, 2130969599, 2130969603};

    public static final int[] ChipAttrs = new int[]{2130968748};

    /**
     * Forty-two values, with seven eight-digit entries before the ten-digit ones.
     */
    public static final int[] ToolbarAttrs = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
            16843237, 2130968757, 2130968758, 2130968762, 2130968763, 2130968766, 2130968767, 2130968768, 2130968770,
            2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968781, 2130968782, 2130968783,
            2130968785, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130969021,
            2130969139, 2130969155, 2130969159, 2130969566, 2130969591, 2130969599, 2130969612, 2130969780, 2130969790};

    public static final int[] SwitchAttrs = new int[]{2130968791, 2130968794};

    public static final int[] SpinnerAttrs = new int[]{2130968792, 2130969380, 2130969590};

    public static final int[] SliderAttrs = new int[]{2130968690, 2130968691};

    public static final int[] MenuAttrs = new int[]{16842766, 2130968665, 2130968666, 2130968702, 2130969005,
            2130969021, 2130969060, 2130969061, 2130969139, 2130969153, 2130969404, 2130969539, 2130969566, 2130969591,
            2130969599, 2130969612, 2130969875};

    /**
     * Holds only 2130968690, the same value that opens SliderAttrs.
     */
    public static final int[] BadgeAttrs = new int[]{2130968690};

    public static final int[] DividerAttrs = new int[]{16843017, 16843264, 2130969122};

    public static final int[] ProgressAttrs = new int[]{16843296, 16843916, 2130968997, 2130969631, 2130969632,
            2130969633, 2130969634};

    public static final int[] CardAttrs = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130968665, 2130968666, 2130968924, 2130969005, 2130969154, 2130969156, 2130969157, 2130969158, 2130969160,
            2130969161, 2130969566, 2130969591, 2130969599, 2130969680, 2130969681, 2130969836};

    public static final int[] ImageAttrs = new int[]{16842766, 2130968755, 2130969589, 2130969637};

    public static final int[] TextAttrs = new int[]{16843277, 2130968665, 2130968952, 2130968953, 2130968954,
            2130968955, 2130969474, 2130969548, 2130969907, 2130969908, 2130969909};

    public static final int[] ButtonAttrs = new int[]{16843191, 16843192, 16843193, 16843194, 2130969183, 2130969195,
            2130969196, 2130969203, 2130969204, 2130969209};

    public static final int[] DialogAttrs = new int[]{16843015, 2130968728, 2130968730, 2130968732, 2130968733,
            2130968738, 2130968749, 2130968764, 2130969023, 2130969030, 2130969877};

    /**
     * Both values also appear in DialogAttrs, 2130968738 at its index 5 and 2130969877 at its last
     * index.
     */
    public static final int[] SearchAttrs = new int[]{2130968738, 2130969877};

    /**
     * The pair 2130969591, 2130969599 recurs in that order in ViewAttrs, ToolbarAttrs, MenuAttrs,
     * CardAttrs, FabAttrs, SeekAttrs and CompoundAttrs.
     */
    public static final int[] RatingAttrs = new int[]{2130969591, 2130969599};

    public static final int[] TooltipAttrs = new int[]{16843958, 16844159, 2130969304};

    /**
     * Shares its last two values with TooltipAttrs and differs from it only at index 0.
     */
    public static final int[] SheetAttrs = new int[]{16842804, 16844159, 2130969304};

    public static final int[] NavAttrs = new int[]{2130969323, 2130969325, 2130969468, 2130969689, 2130969822};

    /**
     * The single value here is also the middle entry of SpinnerAttrs.
     */
    public static final int[] AnimAttrs = new int[]{2130969380};

    public static final int[] GridAttrs = new int[]{2130968697};

    public static final int[] PickerAttrs = new int[]{2130968919, 2130968920, 2130968921, 2130968922, 2130968923,
            2130968925, 2130968926, 2130968927, 2130968928, 2130968929};

    public static final int[] FabAttrs = new int[]{16843039, 16843040, 16843840, 2130968665, 2130968692, 2130968918,
            2130969591, 2130969599};

    public static final int[] SeekAttrs = new int[]{16843039, 2130968611, 2130968635, 2130968662, 2130968665,
            2130968666, 2130969005, 2130969400, 2130969591, 2130969599};

    public static final int[] ScrollAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969109, 2130969118, 2130969739,
            2130969789};

    public static final int[] StepAttrs = new int[]{2130969784};

    /**
     * The largest array in the class; edits must keep the ascending order that every other field
     * follows.
     */
    public static final int[] CompoundAttrs = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095,
            16843098, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717,
            2130968718, 2130968719, 2130968720, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935,
            2130968938, 2130968939, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017,
            2130969018, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032,
            2130969036, 2130969134, 2130969135, 2130969136, 2130969137, 2130969145, 2130969146, 2130969147, 2130969148,
            2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969517, 2130969518, 2130969519, 2130969535,
            2130969536, 2130969537, 2130969591, 2130969599, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664,
            2130969665, 2130969666, 2130969695, 2130969696, 2130969697};

    public static final int[] ListAttrs = new int[]{16842804, 2130969019, 2130969020};

}

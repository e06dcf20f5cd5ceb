/*
 * Fills enum-ordinal lookup tables that turn VideoType, ContentItemType and ListOrientation
 * constants into switch case numbers starting at 1. Each slot is written inside its own
 * NoSuchFieldError handler, and slots never written stay 0, which matches no case. The first two
 * tables are published as static fields.
 */
package app.widgets;

import app.layout.ListOrientation;

public abstract class CardTypeSwitchMaps {
    public static final int[] $SwitchMap$app$widgets$VideoType;
    public static final int[] $SwitchMap$app$widgets$ContentItemType;

    static {
        // Only ordinal 24 gets a case (1), so VideoType must have at least 25 constants for this
        // write to succeed.
        int[] videoTypes = new int[VideoType.values().length];
        try {
            videoTypes[24] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$widgets$VideoType = videoTypes;
        // Example: ordinal 6 maps to case 1 and ordinal 4 maps to case 9; ordinals 1 and 5 are
        // never written and stay 0.
        int[] itemTypes = new int[ContentItemType.values().length];
        try {
            itemTypes[6] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[8] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[9] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[10] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ContentItemType type = ContentItemType.CARD_HEADER;
            itemTypes[4] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$widgets$ContentItemType = itemTypes;
        // The order is reversed here: ordinal 1 maps to case 1 and ordinal 0 maps to case 2.
        int[] orientations = new int[ListOrientation.values().length];
        try {
            orientations[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ListOrientation orientation = ListOrientation.ROW;
            orientations[0] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

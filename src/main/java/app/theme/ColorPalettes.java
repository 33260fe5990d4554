/*
 * Holds fixed color sets as static, already-parsed ARGB ints that are built once when the class is
 * first initialized. The getters hand back the very same objects rather than copies. Three sets
 * are boxed Integer lists and two are primitive int arrays. All of them stay mutable, so a change
 * made through any getter is seen by every other caller.
 */
package app.theme;

import android.graphics.Color;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ColorPalettes {
    /**
     * Singleton for callers that reach the getters through an instance; the fields are static, so
     * any instance would return the same data.
     */
    public static final ColorPalettes INSTANCE = new ColorPalettes();
    /**
     * Ten entries, and the first equals the default of UiHelper.accentColor, so index 0 matches
     * the initial accent. Each six-digit parseColor string yields a fully opaque int, and a
     * malformed string would throw while the class initializes.
     */
    public static final ArrayList primaryColors = CollectionsKt.arrayListOf(new Integer[]{Color.parseColor("#3AB25A"), Color.parseColor("#FF565A"), Color.parseColor("#F48C06"), Color.parseColor("#B96492"), Color.parseColor("#457B9D"), Color.parseColor("#2A9D8F"), Color.parseColor("#588157"), Color.parseColor("#5E9680"), Color.parseColor("#28666E"), Color.parseColor("#7D4F50")});
    public static final int[] palette = new int[]{
            Color.parseColor("#3ed037"),
            Color.parseColor("#55acee"),
            Color.parseColor("#025dbb"),
            Color.parseColor("#cb2027"),
            Color.parseColor("#19975d"),
            Color.parseColor("#de5347"),
            Color.parseColor("#4c3363"),
            Color.parseColor("#2319dc"),
            Color.parseColor("#0a713b"),
            Color.parseColor("#007bb6"),
            Color.parseColor("#7a4f9a"),
            Color.parseColor("#f9467a"),
            Color.parseColor("#0bb996"),
            Color.parseColor("#9ac04c"),
            Color.parseColor("#ff9933"),
            Color.parseColor("#005a5f"),
            Color.parseColor("#ff4500"),
            Color.parseColor("#30506d"),
            Color.parseColor("#4c75a3")
    };
    /**
     * Same nineteen colors as palette in the same order, with white appended. Indices 0 to 18 hold
     * equal values in both arrays, and only this array has an index 19.
     */
    public static final int[] paletteWithWhite = new int[]{
            Color.parseColor("#3ed037"),
            Color.parseColor("#55acee"),
            Color.parseColor("#025dbb"),
            Color.parseColor("#cb2027"),
            Color.parseColor("#19975d"),
            Color.parseColor("#de5347"),
            Color.parseColor("#4c3363"),
            Color.parseColor("#2319dc"),
            Color.parseColor("#0a713b"),
            Color.parseColor("#007bb6"),
            Color.parseColor("#7a4f9a"),
            Color.parseColor("#f9467a"),
            Color.parseColor("#0bb996"),
            Color.parseColor("#9ac04c"),
            Color.parseColor("#ff9933"),
            Color.parseColor("#005a5f"),
            Color.parseColor("#ff4500"),
            Color.parseColor("#30506d"),
            Color.parseColor("#4c75a3"),
            Color.parseColor("#ffffff")
    };
    /**
     * Twenty-eight entries, the same count as backgroundColors, so any index that is valid in one
     * list is valid in the other.
     */
    public static final ArrayList avatarColors = CollectionsKt.arrayListOf(new Integer[]{Color.parseColor("#EEEEEE"), Color.parseColor("#000000"), Color.parseColor("#5BBC00"), Color.parseColor("#FFF100"), Color.parseColor("#00BDF3"), Color.parseColor("#FF0090"), Color.parseColor("#B54A4A"), Color.parseColor("#001192"), Color.parseColor("#7A1A7D"), Color.parseColor("#E06647"), Color.parseColor("#B5838E"), Color.parseColor("#4F446C"), Color.parseColor("#3D799E"), Color.parseColor("#ADB43B"), Color.parseColor("#5C6A73"), Color.parseColor("#1E8ACA"), Color.parseColor("#0E1C36"), Color.parseColor("#3B7247"), Color.parseColor("#3E2C7E"), Color.parseColor("#73AC34"), Color.parseColor("#455B2D"), Color.parseColor("#1C8C79"), Color.parseColor("#764C54"), Color.parseColor("#BB3250"), Color.parseColor("#216156"), Color.parseColor("#305C9A"), Color.parseColor("#B82243"), Color.parseColor("#C07E10")});
    public static final ArrayList backgroundColors = CollectionsKt.arrayListOf(new Integer[]{Color.parseColor("#EEEEEE"), Color.parseColor("#EEEEEE"), Color.parseColor("#C5D7B5"), Color.parseColor("#D7D397"), Color.parseColor("#A3D0DD"), Color.parseColor("#DA93BB"), Color.parseColor("#E1D0D0"), Color.parseColor("#ACB1D8"), Color.parseColor("#CDB3CE"), Color.parseColor("#DDBDB4"), Color.parseColor("#DDC2C8"), Color.parseColor("#C9C3D8"), Color.parseColor("#CBD5DB"), Color.parseColor("#EEF0CB"), Color.parseColor("#BEC3C6"), Color.parseColor("#C7E3F3"), Color.parseColor("#CCD5E8"), Color.parseColor("#D7EDDC"), Color.parseColor("#D1C3FF"), Color.parseColor("#DCDFD8"), Color.parseColor("#D2F0B2"), Color.parseColor("#9FD4CB"), Color.parseColor("#FFCAD4"), Color.parseColor("#F2E7EA"), Color.parseColor("#AAEADF"), Color.parseColor("#B7C9E2"), Color.parseColor("#D8D2D3"), Color.parseColor("#E1D5C0")});

    /**
     * Returns the shared list itself; elements are boxed Integer under a raw type, so callers cast
     * and unbox each value.
     */
    public final ArrayList getPrimaryColors() {
        return primaryColors;
    }

    /**
     * Returns the shared array, so writing into it changes the palette for every later caller.
     */
    public final int[] getPalette() {
        return palette;
    }

    public final int[] getPaletteWithWhite() {
        return paletteWithWhite;
    }

    public final ArrayList getBackgroundColors() {
        return backgroundColors;
    }

    public final ArrayList getAvatarColors() {
        return avatarColors;
    }
}

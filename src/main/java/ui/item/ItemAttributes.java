/*
 * Holds the colors, sizes, icons and drag, dismiss and check behaviors for an item. They are
 * seeded from constructor arguments and then overridden by XML attributes. The constructor stores
 * the arguments, reads a density dimension, and builds row, divider, content and label configs
 * whose suppliers read this object's fields on demand. Only after that does it apply the styled
 * attributes through the read helpers. Setters later change the same fields, and
 * buildStyle$lib_release and buildState$lib_release turn the current values into an AdapterConfig
 * and an ItemState.
 */
package ui.item;

import behavior.CheckedBehavior;
import behavior.DismissBehavior;
import behavior.DragBehavior;
import behavior.UncheckedBehavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import adapter.AdapterConfig;
import check.CheckStyle;
import content.ContentConfig;
import divider.DividerConfig;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import label.LabelConfig;
import row.RowConfig;
import state.ItemState;
import styleable.StyleableAttrs;
import toggle.ToggleStyle;
import util.ResourceHelper;

public final class ItemAttributes {

    /**
     * Read once from a resource dimension in the constructor and handed to every config as a plain
     * float, so it stays fixed for the life of the object.
     */
    public final float density;
    public final RowConfig rowConfig;
    public final LabelConfig labelConfig;
    public final DividerConfig dividerConfig;
    public final ContentConfig contentConfig;
    /**
     * These three are nullable. readCornerAttrs overwrites them only with a non-zero dimension, so
     * null here means neither an argument nor the XML supplied a value.
     */
    public Float lineWidth;
    public Float startCorner;
    public Float endCorner;
    /**
     * The four behavior fields are non-null. The constructor and their setters check for null, and
     * the read helpers replace them only with enum entries.
     */
    public CheckedBehavior checkedBehavior;
    public UncheckedBehavior uncheckedBehavior;
    public int iconColor;
    public DismissBehavior dismissBehavior;
    public DragBehavior dragBehavior;
    public Typeface typeface;
    public int backgroundColor;
    /**
     * The Integer colors outlineColor, tintColor and rippleColor use null for unset. The XML can
     * replace them only with a non-zero color.
     */
    public Integer outlineColor;
    public float startMargin;
    public float textSize;
    public Integer tintColor;
    public float endMargin;
    public boolean enabled;
    public boolean selectable;
    public String text;
    /**
     * The three icons are final. The XML and the setters change only their sizes, never the
     * drawables.
     */
    public final Drawable startIcon;
    public float startIconSize;
    public final Drawable endIcon;
    public float endIconSize;
    public final Drawable checkIcon;
    public float checkIconSize;
    public Integer rippleColor;
    public float rippleAlpha;
    public float elevation;

    public ItemAttributes(Context context, AttributeSet attrs, int backgroundColor, Integer tintColor, float textSize, String textNewItem,
        float startMargin, float endMargin, boolean enabled, Typeface typeface, boolean selectable, int iconColor, Drawable startIcon, float startIconSize,
        Drawable endIcon, float endIconSize, Drawable checkIcon, float checkIconSize, Integer rippleColor, float rippleAlpha,
        DragBehavior dragAndDropToggleBehavior, DismissBehavior dragAndDropDismissKeyboardBehavior, Integer outlineColor, CheckedBehavior behaviorCheckedItem,
        UncheckedBehavior behaviorUncheckedItem, Float startCorner, Float endCorner, float elevation, Float lineWidth) {
        
        // These Kotlin checks run before any field is assigned, so a null for any of these
        // parameters throws an exception naming that parameter, and nothing is stored.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textNewItem, "textNewItem");
        Intrinsics.checkNotNullParameter(dragAndDropToggleBehavior, "dragAndDropToggleBehavior");
        Intrinsics.checkNotNullParameter(dragAndDropDismissKeyboardBehavior, "dragAndDropDismissKeyboardBehavior");
        Intrinsics.checkNotNullParameter(behaviorCheckedItem, "behaviorCheckedItem");
        Intrinsics.checkNotNullParameter(behaviorUncheckedItem, "behaviorUncheckedItem");
        this.backgroundColor = backgroundColor;
        this.tintColor = tintColor;
        this.textSize = textSize;
        this.text = textNewItem;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
        this.enabled = enabled;
        this.typeface = typeface;
        this.selectable = selectable;
        this.iconColor = iconColor;
        this.startIcon = startIcon;
        this.startIconSize = startIconSize;
        this.endIcon = endIcon;
        this.endIconSize = endIconSize;
        this.checkIcon = checkIcon;
        this.checkIconSize = checkIconSize;
        this.rippleColor = rippleColor;
        this.rippleAlpha = rippleAlpha;
        // The parameter names differ from the fields. dragAndDropToggleBehavior is stored as
        // dragBehavior, dragAndDropDismissKeyboardBehavior as dismissBehavior, and textNewItem as
        // text.
        this.dragBehavior = dragAndDropToggleBehavior;
        this.dismissBehavior = dragAndDropDismissKeyboardBehavior;
        this.outlineColor = outlineColor;
        this.checkedBehavior = behaviorCheckedItem;
        this.uncheckedBehavior = behaviorUncheckedItem;
        this.startCorner = startCorner;
        this.endCorner = endCorner;
        this.elevation = elevation;
        this.lineWidth = lineWidth;
        // density must be set before the configs below are built, because they receive its value
        // rather than a supplier.
        this.density = context.getResources().getDimension(R.dimen.densityDimension);
        // Each lambda reads its field when it is called, not here. A config that calls it after
        // the XML readers below, or after a setter, therefore sees the updated value. For example,
        // if the XML sets a text size, textSizeOfRow returns that size even though rowConfig was
        // built before the attributes were read.
        this.rowConfig = new RowConfig(context, null, null, null, null, false, false, null,
                0,
                () -> backgroundColorOfRow(this),
                () -> textSizeOfRow(this),
                () -> typefaceOfRow(this),
                () -> iconColorOfRow(this), 
                () -> enabledOfRow(this),
                () -> elevationOfRow(this),
                () -> endCornerOfRow(this),
                density, 510, null);
        // The divider suppliers read backgroundColor, textSize, typeface, enabled, elevation and
        // endCorner. Unlike the row config, the divider config gets no icon color supplier.
        this.dividerConfig = new DividerConfig(context, null, null, null, false,
                () -> backgroundColorOf(this),
                () -> textSizeOf(this),
                () -> typefaceOf(this), 
                () -> enabledOf(this),
                () -> elevationOfContent(this),
                () -> endCornerOfContent(this),
                density, 30, null);
        // The content suppliers read the same shared fields, including iconColor but not enabled.
        // Here the elevation supplier comes after density in the argument list.
        this.contentConfig = new ContentConfig(context, null, null, null, 0.0f, null, 0.0f, 0, 0.0f,
                () -> backgroundColorOfContent(this),
                () -> textSizeOfContent(this),
                () -> typefaceOfContent(this),
                () -> iconColorOf(this), 
                () -> endCornerOf(this),
                density, 
                () -> elevationOf(this),
                510, null);
        // The label config gets only four suppliers: backgroundColor, typeface, endCorner and
        // elevation.
        this.labelConfig = new LabelConfig(context, 0, null, 0, 0, 0.0f, 0.0f, 0, 0.0f, null, null, false,
                () -> backgroundColorOfLabel(this),
                () -> typefaceOfLabel(this), 
                () -> endCornerOfLabel(this), 
                () -> elevationOfLabel(this), 
                4094, null);

        // Every reader passes the current field value as the default. An attribute that the XML
        // leaves out therefore keeps the value set by the constructor arguments above.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.ITEM_ATTRS);
        Intrinsics.checkNotNullExpressionValue(array, "obtainStyledAttributes(...)");
        // The readers write disjoint sets of fields, so their order does not change the result. If
        // one throws, however, the readers after it do not run. The finally block still recycles
        // the TypedArray in that case.
        try {
            readBaseAttrs(array);
            readSizes(array);
            readCheckStyle(array);
            readToggleAttrs(array);
            readBehaviors(array);
            readCornerAttrs(array);
        } finally {
            array.recycle();
        }
    }

    /**
     * Static readers like this one back the suppliers given to the configs. Several return the
     * same field under different names: for example, backgroundColorOf, backgroundColorOfRow,
     * backgroundColorOfLabel and backgroundColorOfContent all return backgroundColor.
     */
    public static final int iconColorOf(ItemAttributes itemAttributes) {
        return itemAttributes.iconColor;
    }

    public static final Float endCornerOf(ItemAttributes itemAttributes) {
        return itemAttributes.endCorner;
    }

    public static final float elevationOf(ItemAttributes itemAttributes) {
        return itemAttributes.elevation;
    }

    public static final boolean enabledOf(ItemAttributes itemAttributes) {
        return itemAttributes.enabled;
    }

    public static final float elevationOfContent(ItemAttributes itemAttributes) {
        return itemAttributes.elevation;
    }

    public static final Float endCornerOfContent(ItemAttributes itemAttributes) {
        return itemAttributes.endCorner;
    }

    public static final int backgroundColorOf(ItemAttributes itemAttributes) {
        return itemAttributes.backgroundColor;
    }

    public static final float textSizeOf(ItemAttributes itemAttributes) {
        return itemAttributes.textSize;
    }

    public static final Typeface typefaceOf(ItemAttributes itemAttributes) {
        return itemAttributes.typeface;
    }

    /**
     * The Row readers mirror the plain readers field for field. Editing one of them changes only
     * what rowConfig sees.
     */
    public static final int backgroundColorOfRow(ItemAttributes itemAttributes) {
        return itemAttributes.backgroundColor;
    }


    public static final float textSizeOfRow(ItemAttributes itemAttributes) {
        return itemAttributes.textSize;
    }

    public static final Typeface typefaceOfRow(ItemAttributes itemAttributes) {
        return itemAttributes.typeface;
    }

    public static final int iconColorOfRow(ItemAttributes itemAttributes) {
        return itemAttributes.iconColor;
    }

    public static final boolean enabledOfRow(ItemAttributes itemAttributes) {
        return itemAttributes.enabled;
    }

    public static final float elevationOfRow(ItemAttributes itemAttributes) {
        return itemAttributes.elevation;
    }

    public static final Float endCornerOfRow(ItemAttributes itemAttributes) {
        return itemAttributes.endCorner;
    }

    /**
     * The Label and Content readers are separate methods too, so changing which field one returns
     * affects only the config that holds it.
     */
    public static final int backgroundColorOfLabel(ItemAttributes itemAttributes) {
        return itemAttributes.backgroundColor;
    }

    public static final Typeface typefaceOfLabel(ItemAttributes itemAttributes) {
        return itemAttributes.typeface;
    }

    public static final Float endCornerOfLabel(ItemAttributes itemAttributes) {
        return itemAttributes.endCorner;
    }

    public static final float elevationOfLabel(ItemAttributes itemAttributes) {
        return itemAttributes.elevation;
    }

    public static final int backgroundColorOfContent(ItemAttributes itemAttributes) {
        return itemAttributes.backgroundColor;
    }

    public static final float textSizeOfContent(ItemAttributes itemAttributes) {
        return itemAttributes.textSize;
    }

    public static final Typeface typefaceOfContent(ItemAttributes itemAttributes) {
        return itemAttributes.typeface;
    }

    public final DismissBehavior getDismissBehavior() {
        return this.dismissBehavior;
    }

    public final DragBehavior getDragBehavior() {
        return this.dragBehavior;
    }

    public final float getCheckIconSize() {
        return this.checkIconSize;
    }

    public final void setCheckIconSize$lib_release(float f) {
        this.checkIconSize = f;
    }

    public final float getEndIconSize() {
        return this.endIconSize;
    }

    public final void setEndIconSize$lib_release(float f) {
        this.endIconSize = f;
    }


    public final float getStartIconSize() {
        return this.startIconSize;
    }

    public final void setStartIconSize$lib_release(float f) {
        this.startIconSize = f;
    }

    public final RowConfig getRowConfig() {
        return this.rowConfig;
    }

    public final int getIconColor() {
        return this.iconColor;
    }

    public final void setIconColor$lib_release(int i) {
        this.iconColor = i;
    }

    public final DividerConfig getDividerConfig() {
        return this.dividerConfig;
    }

    public final LabelConfig getLabelConfig() {
        return this.labelConfig;
    }

    public final Float getStartCorner() {
        return this.startCorner;
    }

    public final void setStartCorner$lib_release(Float f) {
        this.startCorner = f;
    }

    public final Float getLineWidth() {
        return this.lineWidth;
    }


    public final void setLineWidth$lib_release(Float f) {
        this.lineWidth = f;
    }


    public final Float getEndCorner() {
        return this.endCorner;
    }

    public final void setEndCorner$lib_release(Float f) {
        this.endCorner = f;
    }

    public final CheckedBehavior getCheckedBehavior() {
        return this.checkedBehavior;
    }

    public final float getElevation() {
        return this.elevation;
    }

    public final void setElevation$lib_release(float f) {
        this.elevation = f;
    }

    public final UncheckedBehavior getUncheckedBehavior() {
        return this.uncheckedBehavior;
    }

    public final float getStartMargin() {
        return this.startMargin;
    }

    public final void setStartMargin$lib_release(float f) {
        this.startMargin = f;
    }

    public final float getRippleAlpha() {
        return this.rippleAlpha;
    }

    public final float getEndMargin() {
        return this.endMargin;
    }

    public final void setEndMargin$lib_release(float f) {
        this.endMargin = f;
    }

    public final Integer getRippleColor() {
        return this.rippleColor;
    }

    public final void setRippleColor$lib_release(Integer num) {
        this.rippleColor = num;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final void setBackgroundColor$lib_release(int i) {
        this.backgroundColor = i;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled$lib_release(boolean z) {
        this.enabled = z;
    }

    public final Integer getTintColor() {
        return this.tintColor;
    }

    public final void setTintColor$lib_release(Integer num) {
        this.tintColor = num;
    }

    public final boolean getSelectable() {
        return this.selectable;
    }

    public final void setSelectable$lib_release(boolean z) {
        this.selectable = z;
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Unlike the Integer and Float setters, this setter and the behavior setters below reject null
     * with an exception.
     */
    public final void setText$lib_release(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.text = str;
    }

    public final Integer getOutlineColor() {
        return this.outlineColor;
    }

    public final void setOutlineColor$lib_release(Integer num) {
        this.outlineColor = num;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setTextSize$lib_release(float f) {
        this.textSize = f;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    public final void setTypeface$lib_release(Typeface typeface2) {
        this.typeface = typeface2;
    }

    public final void setDragBehavior$lib_release(DragBehavior dragBehavior2) {
        Intrinsics.checkNotNullParameter(dragBehavior2, "<set-?>");
        this.dragBehavior = dragBehavior2;
    }

    public final void setDismissBehavior$lib_release(DismissBehavior dismissBehavior2) {
        Intrinsics.checkNotNullParameter(dismissBehavior2, "<set-?>");
        this.dismissBehavior = dismissBehavior2;
    }

    public final void setCheckedBehavior$lib_release(CheckedBehavior checkedBehavior2) {
        Intrinsics.checkNotNullParameter(checkedBehavior2, "<set-?>");
        this.checkedBehavior = checkedBehavior2;
    }

    public final void setUncheckedBehavior$lib_release(UncheckedBehavior uncheckedBehavior2) {
        Intrinsics.checkNotNullParameter(uncheckedBehavior2, "<set-?>");
        this.uncheckedBehavior = uncheckedBehavior2;
    }

    public final void setRippleAlpha$lib_release(float f) {
        this.rippleAlpha = f;
    }

    public final AdapterConfig buildStyle$lib_release() {
        return new AdapterConfig(this.rowConfig.buildRowStyle(), this.dividerConfig.buildDividerStyle(),
                new CheckStyle(this.backgroundColor,
                        // Without a tint color the background color is used
                        this.tintColor != null ? this.tintColor.intValue() : this.backgroundColor,
                        this.textSize, this.startMargin, this.typeface, this.selectable, this.iconColor,
                        this.startIcon, this.startIconSize, this.endIcon, this.endIconSize, this.rippleAlpha,
                        this.rippleColor, this.dragBehavior, this.outlineColor, this.elevation, this.endCorner),
                new ToggleStyle(this.text, this.backgroundColor, this.textSize, this.endMargin, this.typeface,
                        this.iconColor, this.checkIcon, this.checkIconSize, this.elevation, this.endCorner),
                this.contentConfig.buildContentStyle(), this.labelConfig.buildLabelStyle());
    }

    /**
     * The first flag is true for any drag behavior other than NONE. The method also calls
     * buildStyle$lib_release, so each state carries a newly built style.
     */
    public final ItemState buildState$lib_release() {
        return new ItemState(this.dragBehavior != DragBehavior.NONE, this.dismissBehavior, this.checkedBehavior, this.uncheckedBehavior, this.startCorner, this.lineWidth, buildStyle$lib_release());
    }

    public final void readBaseAttrs(TypedArray typedArray) {
        this.backgroundColor = typedArray.getColor(17, this.backgroundColor);
        boolean z = false;
        // tintColor is read with 0 as the default, and 0 counts as absent. It keeps its previous
        // value, possibly null, when the attribute is missing or its color int is 0. A tint of
        // 0xFF000000 is non-zero, so it is stored.
        int color = typedArray.getColor(18, 0);
        Integer num = this.tintColor;
        if (color != 0) {
            z = true;
        }
        this.tintColor = !z ? num : Integer.valueOf(color);
        this.textSize = typedArray.getDimension(21, this.textSize);
        // A missing string attribute returns null here, which keeps the current text.
        String string = typedArray.getString(20);
        if (string == null) {
            string = this.text;
        }
        this.text = string;
        // The margins are read with getFloat, not getDimension, so no unit conversion to pixels is
        // applied.
        this.startMargin = typedArray.getFloat(15, this.startMargin);
        this.endMargin = typedArray.getFloat(16, this.endMargin);
        this.selectable = typedArray.getBoolean(19, this.selectable);
    }

    public final void readSizes(TypedArray typedArray) {
        // iconColor falls back to its current value. The three icon sizes are plain floats, like
        // the margins.
        this.iconColor = typedArray.getColor(10, this.iconColor);
        this.startIconSize = typedArray.getFloat(9, this.startIconSize);
        this.endIconSize = typedArray.getFloat(8, this.endIconSize);
        this.checkIconSize = typedArray.getFloat(7, this.checkIconSize);
    }

    public final void readCheckStyle(TypedArray typedArray) {
        // Same zero-means-unset rule as tintColor. A missing ripple color keeps the argument
        // value, which may be null.
        int color = typedArray.getColor(3, 0);
        Integer num = this.rippleColor;
        boolean z = false;
        if (color != 0) {
            z = true;
        }
        this.rippleColor = !z ? num : Integer.valueOf(color);
        this.rippleAlpha = typedArray.getFloat(2, this.rippleAlpha);
    }

    // A zero dimension counts as unset.
    public final Float getDimensionOrNull(TypedArray typedArray, int i) {
        // getDimension converts the unit to pixels, so 8dp on a display with density 2 returns
        // 16.0.
        float dimension = typedArray.getDimension(i, 0.0f);
        if (dimension == 0.0f) {
            return null;
        }
        return Float.valueOf(dimension);
    }

    public final void readCornerAttrs(TypedArray typedArray) {
        // A null result keeps the constructor value, so a zero in the XML cannot clear a corner
        // that was passed as an argument.
        Float dimensionOrNull2 = getDimensionOrNull(typedArray, 11);
        if (dimensionOrNull2 != null) {
            this.startCorner = Float.valueOf(dimensionOrNull2.floatValue());
        }

        Float dimensionOrNull3 = getDimensionOrNull(typedArray, 13);
        if (dimensionOrNull3 != null) {
            this.endCorner = Float.valueOf(dimensionOrNull3.floatValue());
        }

        Float dimensionOrNull4 = getDimensionOrNull(typedArray, 14);
        if (dimensionOrNull4 != null) {
            // elevation is a primitive float, so the boxed result is unwrapped before it is
            // stored.
            this.elevation = Float.valueOf(dimensionOrNull4.floatValue()).floatValue();
        }

        Float dimensionOrNull5 = getDimensionOrNull(typedArray, 12);
        if (dimensionOrNull5 != null) {
            this.lineWidth = Float.valueOf(dimensionOrNull5.floatValue());
        }
    }

    public final void readBehaviors(TypedArray typedArray) {
        // The XML integer is used as an index into the enum entries, with the current ordinal as
        // the default. Reordering an enum changes what each XML value means. For example, with
        // three entries, a value of 3 throws IndexOutOfBoundsException.
        this.checkedBehavior = (CheckedBehavior) CheckedBehavior.getEntries().get(typedArray.getInt(0, this.checkedBehavior.ordinal()));
        this.uncheckedBehavior = (UncheckedBehavior) UncheckedBehavior.getEntries().get(typedArray.getInt(1, this.uncheckedBehavior.ordinal()));
    }

    public final void readToggleAttrs(TypedArray typedArray) {
        // Same ordinal lookup, but through an array copy, so an out-of-range value throws
        // ArrayIndexOutOfBoundsException instead.
        this.dragBehavior = DragBehavior.getEntries().toArray(new DragBehavior[0])[typedArray.getInt(6, this.dragBehavior.ordinal())];
        this.dismissBehavior = DismissBehavior.getEntries().toArray(new DismissBehavior[0])[typedArray.getInt(4, this.dismissBehavior.ordinal())];
        boolean z = false;
        // outlineColor follows the same zero-means-unset rule as tintColor and rippleColor.
        int color = typedArray.getColor(5, 0);
        Integer num = this.outlineColor;
        if (color != 0) {
            z = true;
        }
        this.outlineColor = !z ? num : Integer.valueOf(color);
    }

    // Default-arguments constructor: each set bit of i3 selects the default for that parameter.
    public ItemAttributes(Context context, AttributeSet attributeSet, int i, Integer num, float f, String str, float f2, float f3, boolean z, Typeface typeface2, boolean z2, int i2, Drawable drawable, float f4, Drawable drawable2, float f5, Drawable drawable3, float f6, Integer num2, float f7, DragBehavior dragBehavior2, DismissBehavior dismissBehavior2, Integer num3, CheckedBehavior checkedBehavior2, UncheckedBehavior uncheckedBehavior2, Float f8, Float f9, float f10, Float f11, int i3, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 selects the default for backgroundColor and bit 8 the default for tintColor. Each
        // later parameter takes the next power of two, up to 268435456 for lineWidth. Bits 1 and 2
        // are never tested, so context and attributeSet always pass through. For example, i3 = 4 |
        // 32 = 36 uses the db_app_white color and the item_new_item string and keeps every other
        // argument as passed.
        this(context, attributeSet, (i3 & 4) != 0 ? ResourceHelper.getColor(context, R.color.db_app_white) : i, (i3 & 8) != 0 ? null : num, (i3 & 16) != 0 ? context.getResources().getDimension(R.dimen.db_sp14) : f, (i3 & 32) != 0 ? context.getString(R.string.item_new_item) : str, (i3 & 64) != 0 ? 0.4f : f2, (i3 & 128) != 0 ? 0.5f : f3, (i3 & 256) != 0 ? true : z, (i3 & 512) != 0 ? null : typeface2, (i3 & 1024) != 0 ? false : z2, (i3 & 2048) != 0 ? ResourceHelper.getColor(context, R.color.black_20) : i2, (i3 & 4096) != 0 ? ResourceHelper.getDrawable(context, R.drawable.ic_add_circle_outline_24px) : drawable, (i3 & 8192) != 0 ? 0.5f : f4, (i3 & 16384) != 0 ? ResourceHelper.getDrawable(context, R.drawable.ic_delete_forever_24px) : drawable2, (i3 & 32768) != 0 ? 0.9f : f5, (65536 & i3) != 0 ? ResourceHelper.getDrawable(context, R.drawable.ic_add_24px) : drawable3, (131072 & i3) != 0 ? 0.7f : f6, (262144 & i3) != 0 ? null : num2, (524288 & i3) != 0 ? 0.4f : f7, (1048576 & i3) != 0 ? DragBehavior.Companion.getDefault() : dragBehavior2, (2097152 & i3) != 0 ? DismissBehavior.Companion.getDefault() : dismissBehavior2, (4194304 & i3) != 0 ? null : num3, (8388608 & i3) != 0 ? CheckedBehavior.Companion.getDefault() : checkedBehavior2, (16777216 & i3) != 0 ? UncheckedBehavior.Companion.getDefault() : uncheckedBehavior2, (33554432 & i3) != 0 ? null : f8, (67108864 & i3) != 0 ? null : f9, (134217728 & i3) != 0 ? context.getResources().getDimension(R.dimen.no) : f10, (i3 & 268435456) != 0 ? null : f11);
    }
}

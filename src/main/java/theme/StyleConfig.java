/*
 * Supplies styling values from two sources. The constructor fixes most fields once from literals,
 * color resources and the Context's resources. The read methods look up AppPreferences on every
 * call, using keys taken from string resources. Numeric values pass through q_2.q and then fall
 * back to a literal, return null, or are converted from sp to pixels by spToPx. Color strings go
 * through parseColorOrNull.
 */
package theme;

import B7.q_2;

import app.storage.AppPreferences;

import K.a_2;

import style.AnimationStyle;
import style.IconGravity;
import style.IconStyle;
import style.Orientation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.util.Objects;

public final class StyleConfig {
    public final Context context;
    public final AppPreferences preferences;
    public final boolean enabled;
    public final String titleLabel;
    /**
     * Not assigned in the constructor, so getBackgroundColor returns null until a caller sets this
     * public field.
     */
    public Integer backgroundColor;
    public final int titleColor;
    public final int accentColor;
    public final int secondaryColor;
    public final boolean titleVisible;
    public final boolean contentVisible;
    public final String contentLabel;
    public final int contentColor;
    public final int subtitleColor;
    public final boolean shadowEnabled;
    public final int animationDuration;
    public final int iconColor;
    public final int paddingPx;
    public final float elevation;
    /**
     * Not assigned in the constructor; it holds 0.0f until a caller sets it.
     */
    public float textScale;
    public final float lineSpacing;
    public final float letterSpacing;
    public final float margin;
    public final boolean iconVisible;

    /**
     * Resolves every final field once, so later resource changes are not picked up; only the read
     * methods consult preferences.
     */
    public StyleConfig(Context context, AppPreferences sharedPreferences) {
        super();
        this.context = context;
        this.preferences = sharedPreferences;
        this.enabled = true;
        this.titleLabel = "Title";
        // titleColor and accentColor come from the same color resource, so they always start
        // equal.
        this.titleColor = a_2.c(context, 2131099712);
        this.accentColor = a_2.c(context, 2131099712);
        this.secondaryColor = Color.parseColor("#9575cd");
        this.titleVisible = true;
        this.contentVisible = true;
        this.contentLabel = "Content";
        // Copies accentColor, so it must stay after that assignment and always holds the same
        // color.
        this.contentColor = this.accentColor;
        this.subtitleColor = Color.parseColor("#757575");
        this.shadowEnabled = true;
        this.animationDuration = context.getResources().getInteger(2131361839);
        this.iconColor = a_2.c(context, 2131100398);
        this.paddingPx = context.getResources().getDimensionPixelSize(2131166544);
        this.elevation = context.getResources().getDimension(2131166545);
        this.lineSpacing = context.getResources().getDimension(2131166542);
        this.letterSpacing = context.getResources().getDimension(2131166543);
        this.margin = context.getResources().getDimension(2131166551);
        this.iconVisible = true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getTitleLabel() {
        return this.titleLabel;
    }

    public final int getSecondaryColor() {
        return this.secondaryColor;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final boolean isTitleVisible() {
        return this.titleVisible;
    }

    public final boolean isContentVisible() {
        return this.contentVisible;
    }

    public final int getTitleColor() {
        return this.titleColor;
    }

    public final String getContentLabel() {
        return this.contentLabel;
    }

    public final int getContentColor() {
        return this.contentColor;
    }

    public final int getSubtitleColor() {
        return this.subtitleColor;
    }

    public final boolean isShadowEnabled() {
        return this.shadowEnabled;
    }

    public final int getAnimationDuration() {
        return this.animationDuration;
    }

    public final int getIconColor() {
        return this.iconColor;
    }

    public final int getPaddingPx() {
        return this.paddingPx;
    }

    public final float getLineSpacing() {
        return this.lineSpacing;
    }

    public final float getTextScale() {
        return this.textScale;
    }

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final float getElevation() {
        return this.elevation;
    }

    public final float getLetterSpacing() {
        return this.letterSpacing;
    }

    public final float getMargin() {
        return this.margin;
    }

    public final boolean isIconVisible() {
        return this.iconVisible;
    }

    /**
     * The value from q_2.q is returned as is, neither scaled nor clamped, and a null result falls
     * back to 0.5f.
     */
    public final float readAnimationSpeed() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886469), null));
        return floatOrNull != null ? floatOrNull : 0.5f;
    }

    public final AnimationStyle readAnimationStyle() {
        return AnimationStyle.companion.parse(this.preferences.getStringPref(this.context.getString(2131886456), null));
    }

    public final float readAlpha() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886468), null));
        return floatOrNull != null ? floatOrNull : 0.4f;
    }

    /**
     * When no preference is stored, getStringPref receives "8.0" as its default. A value from
     * q_2.q is converted from sp to pixels, and a null result is passed on as null rather than
     * replaced.
     */
    public final Float readDescriptionSize() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886465), "8.0"));
        return floatOrNull != null ? this.spToPx(floatOrNull, this.context) : null;
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result follows font scaling: at font scale 1 on
     * a density-2.0 display, 16 sp becomes 32 px.
     */
    public final float spToPx(float value, Context context) {
        return TypedValue.applyDimension(2, value, context.getResources().getDisplayMetrics());
    }

    /**
     * A stored string that parseColorOrNull accepts wins; otherwise the color from a_2.c is used,
     * so this never returns null.
     */
    public final int readTitleColor() {
        Integer num = this.parseColorOrNull(this.preferences.getStringPref(this.context.getString(2131886470), null));
        return num != null ? num.intValue() : a_2.c(this.context, 2131100399);
    }

    public final int readContentColor() {
        Integer num = this.parseColorOrNull(this.preferences.getStringPref(this.context.getString(2131886467), null));
        return num != null ? num.intValue() : a_2.c(this.context, 2131100399);
    }

    public final int readIconTint() {
        Integer num = this.parseColorOrNull(this.preferences.getStringPref(this.context.getString(2131886462), null));
        return num != null ? num.intValue() : a_2.c(this.context, 2131100397);
    }

    public final Float readTitleSize() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886463), "16.0"));
        return floatOrNull != null ? this.spToPx(floatOrNull, this.context) : null;
    }

    public final IconStyle readIconStyle() {
        return IconStyle.companion.parse(this.preferences.getStringPref(this.context.getString(2131886453), null));
    }

    public final boolean isItalicEnabled() {
        return this.preferences.getBoolPref(this.context.getString(2131886471), false);
    }

    public final Float readContentSize() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886464), "16.0"));
        return floatOrNull != null ? this.spToPx(floatOrNull, this.context) : null;
    }

    /**
     * Padding is treated as sp too, so it grows with the user's font size; the "2.0" default gives
     * 4 px at font scale 1 on a density-2.0 display.
     */
    public final Float readPaddingSize() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886466), "2.0"));
        return floatOrNull != null ? this.spToPx(floatOrNull, this.context) : null;
    }

    /**
     * The "#FFFFFF" default makes a missing preference opaque white, 0xFFFFFFFF, while a stored
     * but unparseable string still yields null.
     */
    public final Integer readIconColor() {
        return this.parseColorOrNull(this.preferences.getStringPref(this.context.getString(2131886457), "#FFFFFF"));
    }

    public final Orientation readOrientation() {
        return Orientation.companion.parse(this.preferences.getStringPref(this.context.getString(2131886452), null));
    }

    public final float readLineHeight() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886461), null));
        return floatOrNull != null ? floatOrNull : 0.5f;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name, so "#FF0000"
     * gives 0xFFFF0000. Catching Exception turns any failure, including the
     * IllegalArgumentException for an unknown string, into null, and each caller picks its own
     * fallback.
     */
    public final Integer parseColorOrNull(String value) {
        try {
            return Integer.valueOf(Color.parseColor(value));
        } catch (Exception e) {
            return null;
        }
    }

    public final IconGravity readGravity() {
        return IconGravity.companion.parse(this.preferences.getStringPref(this.context.getString(2131886458), null));
    }

    /**
     * Fallbacks differ per method: 0.7f here and 0.9f in readScaleFactor, and neither method
     * clamps the stored value.
     */
    public final float readSpacingFactor() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886459), null));
        return floatOrNull != null ? floatOrNull : 0.7f;
    }

    public final float readScaleFactor() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886460), null));
        return floatOrNull != null ? floatOrNull : 0.9f;
    }

    public final String readIconName() {
        return this.preferences.getStringPref(this.context.getString(2131886472), null);
    }

    // Maps the selected font entry to a system typeface.
    public final Typeface readTypeface() {
        // Index order matters: entries 0 to 3 map to DEFAULT, MONOSPACE, SANS_SERIF and SERIF. The
        // array needs at least four entries whenever earlier comparisons fail, or indexing throws.
        String[] fonts = this.context.getResources().getStringArray(2130903049);
        String stringPref = this.preferences.getStringPref(this.context.getString(2131886474), "default");
        // Objects.equals accepts a null preference without throwing; a value matching none of the
        // four entries makes the method return null.
        if (Objects.equals(stringPref, fonts[0])) {
            return Typeface.DEFAULT;
        }
        if (Objects.equals(stringPref, fonts[1])) {
            return Typeface.MONOSPACE;
        }
        if (Objects.equals(stringPref, fonts[2])) {
            return Typeface.SANS_SERIF;
        }
        return Objects.equals(stringPref, fonts[3]) ? Typeface.SERIF : null;
    }

    public final float readMarginSize() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886473), null));
        // Unlike the other size readers, this never returns null. The stored value is converted
        // from sp, while the fallback dimension resource is already in pixels and is returned
        // unconverted.
        return floatOrNull != null ? this.spToPx(floatOrNull, this.context) : this.context.getResources().getDimension(2131166536);
    }

    public final float readDividerAlpha() {
        Float floatOrNull = q_2.q(this.preferences.getStringPref(this.context.getString(2131886454), null));
        return floatOrNull != null ? floatOrNull : 0.4f;
    }

    public final Integer readOptionalColor() {
        // Unlike readIconColor, no fallback color string is passed, so nothing replaces a missing
        // or unparseable value.
        return this.parseColorOrNull(this.preferences.getStringPref(this.context.getString(2131886455), null));
    }
}

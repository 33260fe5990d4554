/*
 * Wraps one SharedPreferences file with typed getters and setters for app flags, font, language,
 * theme color and serialized editor settings. Setters write one key and call apply(), which
 * updates the in-memory values at once and saves to disk in the background. Getters return a fixed
 * default when a key is absent, and several check hasKey first to decide that. The preferences
 * field is public and mutable: most methods fail through Intrinsics checks if it becomes null,
 * while getBoolPref, getLanguageCode, putInt and setRated return a default or do nothing instead.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.google.gson.Gson;

import app.model.NoteCreateFeatures;

import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences {

    public SharedPreferences sharedPreferences;

    public Context context;

    public AppPreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        // The file name is read from a string resource, and mode 0 is Context.MODE_PRIVATE.
        this.sharedPreferences = context.getSharedPreferences(context.getString(2131886123), 0);
    }

    public final boolean isAppMode() {
        Intrinsics.checkNotNull(this.sharedPreferences);
        return sharedPreferences.getBoolean("appMode", false);
    }

    /**
     * Reverses saveEditorData: the JSON string under "editor_data" is parsed by Gson into
     * NoteCreateFeatures, and null is returned when nothing was saved. A malformed string makes
     * Gson throw, and this method does not catch it.
     */
    public final NoteCreateFeatures getEditorData() {
        String str = this.sharedPreferences.getString("editor_data", null);
        if (str != null) {
            return (NoteCreateFeatures) new Gson().fromJson(str, NoteCreateFeatures.class);
        }
        return null;
    }

    /** FontSettingsFragment's name for getEditorData. */
    public final NoteCreateFeatures noteCreateFeatures() {
        return getEditorData();
    }

    public final void setAppMode(boolean isNight) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putBoolean("appMode", isNight);
        sharedPreferencesEdit.apply();
    }

    /**
     * Returns "poppins_regular.ttf" when no font has been saved, both through the hasKey check and
     * as getString's fallback.
     */
    public final String getAppFont() {
        String string = null;
        if (hasKey("app_new_font")) {
            SharedPreferences sharedPreferences2 = this.sharedPreferences;
            if (sharedPreferences2 != null) {
                string = sharedPreferences2.getString("app_new_font", "poppins_regular.ttf");
            }
            Intrinsics.checkNotNull(string);
            return string;
        }
        return "poppins_regular.ttf";
    }

    public final void setAppFont(String font) {
        Intrinsics.checkNotNullParameter(font, "font");
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putString("app_new_font", font);
        sharedPreferencesEdit.apply();
    }

    public final boolean isPurchased() {
        Intrinsics.checkNotNull(this.sharedPreferences);
        return sharedPreferences.getBoolean("isAppPurhcase", false);
    }

    public final void setPurchased(boolean isPurchased) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putBoolean("isAppPurhcase", isPurchased);
        sharedPreferencesEdit.apply();
    }

    /**
     * Returns the caller's default when the key is absent; a key stored with a non-int value makes
     * getInt throw ClassCastException.
     */
    public final int getIntPref(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (hasKey(key)) {
            Intrinsics.checkNotNull(this.sharedPreferences);
            return sharedPreferences.getInt(key, value);
        }
        return value;
    }

    public final String getLanguageCode() {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        // If the preferences field is null, String.valueOf receives null and returns the text
        // "null", not "en"; with the field present, an unsaved code gives "en".
        String code = String.valueOf(sharedPreferences2 != null ? sharedPreferences2.getString("languageCode", "en") : null);
        return code;
    }

    public final void setLanguageCode(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putString("languageCode", value);
        sharedPreferencesEdit.apply();
    }

    public final int getLanguageId() {
        Intrinsics.checkNotNull(this.sharedPreferences);
        return sharedPreferences.getInt("languageId", 0);
    }

    public final void setLanguageId(int value) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putInt("languageId", value);
        sharedPreferencesEdit.apply();
    }

    /**
     * Never returns null: getStringPref("k", null) with no "k" stored gives "", while a non-null
     * default is passed through.
     */
    public final String getStringPref(String key, String defValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNull(this.sharedPreferences);
        String string = sharedPreferences.getString(key, defValue);
        if (string == null) {
            return "";
        }
        return string;
    }

    public final boolean getBoolPref(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        // A null preferences field yields false whatever default was asked for.
        return sharedPreferences2 != null && sharedPreferences2.getBoolean(key, value);
    }

    /**
     * Stores the whole object as one Gson JSON string under "editor_data", replacing any earlier
     * value; getEditorData parses it back.
     */
    public final void saveEditorData(NoteCreateFeatures userData) {
        Intrinsics.checkNotNullParameter(userData, "userData");
        String json = new Gson().toJson(userData);
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "sharedPreferences");
        SharedPreferences.Editor edit = sharedPreferences2.edit();
        edit.putString("editor_data", json);
        edit.apply();
    }

    /**
     * Unlike the other setters, this writes any caller-chosen key and quietly does nothing when
     * the preferences field is null.
     */
    public final void putInt(String key, int value) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences2.edit();
            sharedPreferencesEdit.putInt(key, value);
            sharedPreferencesEdit.apply();
        }
    }

    public final void setRated(boolean value) {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences2.edit();
            sharedPreferencesEdit.putBoolean("ratedap", value);
            sharedPreferencesEdit.apply();
        }
    }

    public final void setFirstLaunch(boolean value) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putBoolean("firsttime_launch", value);
        sharedPreferencesEdit.apply();
    }

    /**
     * The default color is parsed from the hex literal on every call and is returned both when the
     * key is missing and as getInt's fallback.
     */
    public final int getThemeColor() {
        if (hasKey("theme_color")) {
            Intrinsics.checkNotNull(this.sharedPreferences);
            return sharedPreferences.getInt("theme_color", Color.parseColor("#3AB25A"));
        }
        return Color.parseColor("#3AB25A");
    }

    public final void setThemeColor(int value) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putInt("theme_color", value);
        sharedPreferencesEdit.apply();
    }

    public final boolean isDbTransferred() {
        Intrinsics.checkNotNull(this.sharedPreferences);
        return sharedPreferences.getBoolean("transFerDB", false);
    }

    public final void setDbTransferred(boolean isTransferred) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putBoolean("transFerDB", isTransferred);
        sharedPreferencesEdit.apply();
    }

    /**
     * getAll() lists every stored entry, so this tells a missing key apart from one stored with
     * the default value, which the typed getters with defaults cannot do.
     */
    public final boolean hasKey(String key) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        return sharedPreferences.getAll().containsKey(key);
    }

    /** Set when the user closes the home screen with its close icon; cleared each time it opens. */
    public final void setClosedByUser(boolean value) {
        Intrinsics.checkNotNull(this.sharedPreferences);
        SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences.edit();
        sharedPreferencesEdit.putBoolean("closed_by_user", value);
        sharedPreferencesEdit.apply();
    }
}

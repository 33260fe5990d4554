/*
 * Static UI helpers for coloring the status bar, measuring the usable window size, fading a view
 * out and then calling back, and tinting an edit text's cursor. It also supplies a list of 47
 * languages and a lazily built greeting map keyed by the same codes. An accent color and a boolean
 * flag live in static fields that are shared across the process through plain getters and setters.
 * The methods are independent of one another and need no call order.
 */
package app.theme;

import app.model.SelectLanguage;

import androidx.core.view.WindowCompat;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

public final class UiHelper {
    public static final UiHelper INSTANCE = new UiHelper();
    /**
     * Default equals the first entry of ColorPalettes.primaryColors; setAccentColor replaces it
     * for all later getAccentColor calls.
     */
    public static int accentColor = Color.parseColor("#3AB25A");
    /**
     * Built on the first getValue call and cached after that; Kotlin's default lazy is
     * synchronized, so concurrent first reads still build the map only once.
     */
    public static final Lazy greetings = LazyKt.lazy(() -> UiHelper.greetings_delegate$lambda$0());
    /**
     * Defaults to false and is exposed through getEnabled and setEnabled.
     */
    public static boolean applyStatusBarColor;

    /**
     * Keys are the same 47 codes, in the same order, as in getLanguages, including the legacy iw
     * and in forms rather than he and id, so a lookup must use those exact forms. mapOf keeps
     * insertion order, and a code outside this set looks up null.
     */
    public static final Map greetings_delegate$lambda$0() {
        return MapsKt.mapOf(
                TuplesKt.to("en", "Hello"),
                TuplesKt.to("af", "Afrikaans"),
                TuplesKt.to("ar", "مرحبا"),
                TuplesKt.to("bn", "বাংলা"),
                TuplesKt.to("bho", "भोजपुरी"),
                TuplesKt.to("bg", "Здравей"),
                TuplesKt.to("zh", "你好"),
                TuplesKt.to("cs", "Dobrý"),
                TuplesKt.to("da", "Hej"),
                TuplesKt.to("nl", "Hallo"),
                TuplesKt.to("tl", "Kumusta"),
                TuplesKt.to("fi", "Hei"),
                TuplesKt.to("fr", "Bonjour"),
                TuplesKt.to("de", "Hallo"),
                TuplesKt.to("el", "Γειά"),
                TuplesKt.to("gn", "Mba\u2019\u00e9ichapa"),
                TuplesKt.to("ha", "Sannu"),
                TuplesKt.to("iw", "שלום"),
                TuplesKt.to("hi", "नमस्ते"),
                TuplesKt.to("hu", "Szia"),
                TuplesKt.to("in", "Halo"),
                TuplesKt.to("it", "Ciao"),
                TuplesKt.to("ja", "こんにちは"),
                TuplesKt.to("ko", "안녕하세요"),
                TuplesKt.to("ms", "Halo"),
                TuplesKt.to("mr", "नमस्कार"),
                TuplesKt.to("my", "\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b"),
                TuplesKt.to("om", "Akkam"),
                TuplesKt.to("fa", "سلام"),
                TuplesKt.to("pl", "Cześć"),
                TuplesKt.to("pt", "Olá"),
                TuplesKt.to("qu", "Rimaykullayki"),
                TuplesKt.to("ro", "Salut"),
                TuplesKt.to("ru", "Привет"),
                TuplesKt.to("sr", "Здраво"),
                TuplesKt.to("es", "Hola"),
                TuplesKt.to("sw", "Habari"),
                TuplesKt.to("sv", "Hej"),
                TuplesKt.to("ta", "வணக்கம்"),
                TuplesKt.to("te", "నమస్తే"),
                TuplesKt.to("th", "สวัสดี"),
                TuplesKt.to("tr", "Merhaba"),
                TuplesKt.to("uk", "Привіт"),
                TuplesKt.to("ur", "سلام"),
                TuplesKt.to("vi", "Xin chào"),
                TuplesKt.to("yo", "Bawo"),
                TuplesKt.to("zu", "Sawubona")
        );
    }

    /**
     * A null window makes the method a no-op. Otherwise the system-bar-background flag is set
     * first, because without it setStatusBarColor has no visible effect.
     * setDecorFitsSystemWindows(true) then keeps the content laid out inside the system bars
     * rather than behind them.
     */
    public static void applyStatusBarColor(int color, Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Window window = activity.getWindow();
        if (window != null) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(color);
            WindowCompat.setDecorFitsSystemWindows(window, true);
        }
    }

    /**
     * On API 30 and up, the result is the current window bounds minus, on each edge, the larger of
     * the navigation bar inset and the display cutout safe inset. Example: bounds 1080x2400, a
     * navigation bar of 126 at the bottom only, and a cutout safe top of 80 give insets
     * (0,80,0,126) and a result of 1080x2194. Older versions fall back to Display.getSize with no
     * inset arithmetic.
     */
    public static Point getUsableScreenSize(WindowManager windowManager) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsets windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();
            Intrinsics.checkNotNullExpressionValue(windowInsets, "getWindowInsets(...)");
            Insets insets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
            Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
                // Insets.max compares each edge separately, so a cutout on top and a navigation
                // bar at the bottom both count instead of one replacing the other.
                Insets insets2 = Insets.max(
                        insets,
                        Insets.of(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom())
                );
                insets = insets2;
            }
            return new Point(
                    windowManager.getCurrentWindowMetrics().getBounds().width() - (insets.right + insets.left),
                    windowManager.getCurrentWindowMetrics().getBounds().height() - (insets.top + insets.bottom)
            );
        } else {
            // Uses the older Display API, which fills the given Point in place.
            Point point = new Point();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(point);
            return point;
        }
    }

    /**
     * The alpha drops to zero only inside the 800 ms animation. FadeOutListener then sets the real
     * alpha to zero so the view stays invisible, and only after that invokes the callback. The
     * view keeps its layout space and, since only alpha changes, can still receive touches.
     */
    public static void fadeOutView(View view, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Animation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(800L);
        fadeOut.setAnimationListener(new FadeOutListener(view, callback));
        view.startAnimation(fadeOut);
    }

    public static int getAccentColor() {
        return accentColor;
    }

    /**
     * Builds a new list on every call, so callers may modify it freely. The entries carry ids 1 to
     * 47 in list order, each passes false as its last argument, and their codes match the
     * greetings keys one for one.
     */
    public static ArrayList getLanguages() {
        ArrayList list = new ArrayList();
        list.add(new SelectLanguage(1, 2131230922, "en", "English", "English", false));
        list.add(new SelectLanguage(2, 2131230844, "af", "Afrikaans", "Afrikaans", false));
        list.add(new SelectLanguage(3, 2131230847, "ar", "Arabic", "عربي", false));
        list.add(new SelectLanguage(4, 2131230854, "bn", "Bengali", "বাংলা", false));
        list.add(new SelectLanguage(5, 2131230858, "bho", "Bhojpuri", "भोजपुरी", false));
        list.add(new SelectLanguage(6, 2131230869, "bg", "Bulgarian", "български", false));
        list.add(new SelectLanguage(7, 2131230875, "zh", "Chinese", "简体中文", false));
        list.add(new SelectLanguage(8, 2131230902, "cs", "Czech", "čeština", false));
        list.add(new SelectLanguage(9, 2131230903, "da", "Danish", "dansk", false));
        list.add(new SelectLanguage(10, 2131230919, "nl", "Dutch", "Nederlands", false));
        list.add(new SelectLanguage(11, 2131230931, "tl", "Filipino", "Filipino", false));
        list.add(new SelectLanguage(12, 2131230932, "fi", "Finnish", "Suomalainen", false));
        list.add(new SelectLanguage(13, 2131230940, "fr", "French", "Français", false));
        list.add(new SelectLanguage(14, 2131230944, "de", "German", "Deutsch", false));
        list.add(new SelectLanguage(15, 2131230947, "el", "Greek", "Ελληνικά", false));
        list.add(new SelectLanguage(16, 2131230948, "gn", "Guarani", "guarani", false));
        list.add(new SelectLanguage(17, 2131230951, "ha", "Hausa", "Hausa", false));
        list.add(new SelectLanguage(18, 2131230953, "iw", "Hebrew", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", false));
        list.add(new SelectLanguage(19, 2131230954, "hi", "Hindi", "हिंदी", false));
        list.add(new SelectLanguage(20, 2131230956, "hu", "Hungarian", "Magyar", false));
        list.add(new SelectLanguage(21, 2131231046, "in", "Indonesian", "bahasa Indonesia", false));
        list.add(new SelectLanguage(22, 2131231048, "it", "Italian", "Italiano", false));
        list.add(new SelectLanguage(23, 2131231049, "ja", "Japanese", "日本", false));
        list.add(new SelectLanguage(24, 2131231052, "ko", "Korean", "한국인", false));
        list.add(new SelectLanguage(25, 2131231077, "ms", "Malay", "Melayu", false));
        list.add(new SelectLanguage(26, 2131231080, "mr", "Marathi", "मराठी", false));
        list.add(new SelectLanguage(27, 2131231130, "my", "Myanmar", "\u1019\u103c\u1014\u103a\u1019\u102c (\u1017\u1019\u102c)\u104a", false));
        list.add(new SelectLanguage(28, 2131231150, "om", "Oromo", "Afaan Oromoo", false));
        list.add(new SelectLanguage(29, 2131231152, "fa", "Persian", "\u0641\u0627\u0631\u0633\u06cc", false));
        list.add(new SelectLanguage(30, 2131231020, "pl", "Polish", "Polski", false));
        list.add(new SelectLanguage(31, 2131231153, "pt", "Portuguese", "Português", false));
        list.add(new SelectLanguage(32, 2131231156, "qu", "Quechua", "Runasimi", false));
        list.add(new SelectLanguage(33, 2131231158, "ro", "Romanian", "Română", false));
        list.add(new SelectLanguage(34, 2131231160, "ru", "Russian", "Русский", false));
        list.add(new SelectLanguage(35, 2131231165, "sr", "Serbian", "Српски", false));
        list.add(new SelectLanguage(36, 2131231182, "es", "Spanish", "Español", false));
        list.add(new SelectLanguage(37, 2131231184, "sw", "Swahili", "kiswahili", false));
        list.add(new SelectLanguage(38, 2131231185, "sv", "Swedish", "svenska", false));
        list.add(new SelectLanguage(39, 2131231187, "ta", "Tamil", "தமிழ்", false));
        list.add(new SelectLanguage(40, 2131231189, "te", "Telugu", "తెలుగు", false));
        list.add(new SelectLanguage(41, 2131231191, "th", "Thai", "แบบไทย", false));
        list.add(new SelectLanguage(42, 2131231201, "tr", "Turkish", "Türkçe", false));
        list.add(new SelectLanguage(43, 2131231203, "uk", "Ukrainian", "українська", false));
        list.add(new SelectLanguage(44, 2131231176, "ur", "Urdu", "اردو", false));
        list.add(new SelectLanguage(45, 2131231206, "vi", "Vietnamese", "Tiếng Việt", false));
        list.add(new SelectLanguage(46, 2131231209, "yo", "Yoruba", "Yoruba", false));
        list.add(new SelectLanguage(47, 2131231211, "zu", "Zulu", "Zulu", false));
        return list;
    }

    /**
     * Reads the applyStatusBarColor field, not the method of the same name.
     */
    public static boolean getEnabled() {
        return applyStatusBarColor;
    }

    public static void setAccentColor(int color) {
        accentColor = color;
    }

    public static void setEnabled(boolean enabled) {
        applyStatusBarColor = enabled;
    }

    /**
     * The null check sits outside the try, so a null editText still throws, while any later
     * exception is logged and swallowed. colorResId must be a color resource id, because it is
     * resolved through ContextCompat.getColor; a raw ARGB int would fail the resource lookup and
     * land in the outer catch.
     */
    public static void tintCursor(AppCompatEditText editText, int colorResId) {
        Intrinsics.checkNotNullParameter(editText, "editText");

        try {
            if (Build.VERSION.SDK_INT >= 29) {
                // Android 10+ (API 29+)
                Context context = editText.getContext();
                // A cursor drawable that fails to load is passed on to setTextCursorDrawable as
                // null rather than skipped.
                Drawable cursorDrawable = AppCompatResources.getDrawable(context, R.drawable.edit_text_cursor_color);
                if (cursorDrawable != null) {
                    cursorDrawable.setTint(ContextCompat.getColor(context, colorResId));
                }
                editText.setTextCursorDrawable(cursorDrawable);
            } else {
                // Android 9 (API 28) and below
                try {
                    // Before API 29, TextView offers no public cursor setter, so the private
                    // mCursorDrawableRes field is written by reflection; it holds a drawable
                    // resource id, not a Drawable. If the field is missing or inaccessible, the
                    // failure is logged at debug level and the cursor stays unchanged.
                    Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                    field.setAccessible(true);
                    field.set(editText, R.drawable.edit_text_cursor_color);
                    Unit unit = Unit.INSTANCE;
                } catch (Exception e) {
                    Log.d("EditTextColor", "Failed to set cursor drawable on pre-Q", e);
                }
            }
        } catch (Exception e) {
            // Catches failures outside the reflection block, such as an unknown colorResId on the
            // API 29 path, and logs them at error level instead of letting them propagate.
            Log.e("EditTextColor", "Unhandled error", e);
        }
    }
}

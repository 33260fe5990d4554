package viewmodel;

/** Map key of TranslationViewModel among the view model keys an activity offers (its class name). */
public final class ActivityLazyKey {
    public static final String translationViewModel = "ui.translate.TranslationViewModel";
}

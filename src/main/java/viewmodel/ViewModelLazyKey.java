package viewmodel;

/** Map key of TranslationViewModel among the view model providers (its class name). */
public final class ViewModelLazyKey {
    public static final String translationViewModel = "ui.translate.TranslationViewModel";
}

package viewmodel;

/** TranslationViewModel is offered through the graph. */
public final class TranslationViewModelKeyModule {
    public static boolean provide() {
        return true;
    }
}

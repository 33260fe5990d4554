/*
 * Two operations a fonts screen offers: rebuild its list, and persist the choice.
 */
package app.features;

import kotlin.jvm.functions.Function0;

public interface FontsFragmentContract {
    void loadFontList();

    void saveSelectedFont(Function0 safeCallback);
}

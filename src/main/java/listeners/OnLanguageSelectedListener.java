package listeners;

import app.model.SelectLanguage;

/** Told which language a row of the language list was tapped for. */
public interface OnLanguageSelectedListener {
    void onLanguageSelected(SelectLanguage language);
}

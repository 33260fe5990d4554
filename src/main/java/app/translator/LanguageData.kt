package app.translator

import app.model.SelectLanguage
import app.theme.UiHelper

/**
 * The translation languages, in spinner order: languageNames[i] is the name of languageCodes[i].
 */
object LanguageData {

    val languageNames = arrayOf(
        "English", "Afrikaans", "Arabic", "Bengali", "Bhojpuri", "Bulgarian", "Chinese", "Czech",
        "Danish", "Dutch", "Filipino", "Finnish", "French", "German", "Greek", "Guarani", "Hausa",
        "Hebrew", "Hindi", "Hungarian", "Indonesian", "Italian", "Japanese", "Korean", "Malay",
        "Marathi", "Myanmar", "Oromo", "Persian", "Polish", "Portuguese", "Quechua", "Romanian",
        "Russian", "Serbian", "Spanish", "Swahili", "Swedish", "Tamil", "Telugu", "Thai", "Turkish",
        "Ukrainian", "Urdu", "Vietnamese", "Yoruba", "Zulu"
    )

    val languageCodes = arrayOf(
        "en", "af", "ar", "bn", "bho", "bg", "zh", "cs", "da", "nl", "tl", "fi", "fr", "de", "el",
        "gn", "ha", "iw", "hi", "hu", "in", "it", "ja", "ko", "ms", "mr", "my", "om", "fa", "pl",
        "pt", "qu", "ro", "ru", "sr", "es", "sw", "sv", "ta", "te", "th", "tr", "uk", "ur", "vi",
        "yo", "zu"
    )

    /** Flag drawables in the same order: the flags of UiHelper.getLanguages(), whose list this is. */
    val languageFlags: Array<Int> = UiHelper.getLanguages().map { (it as SelectLanguage).flag }.toTypedArray()

    fun flagIcons(): Array<Int> = languageFlags

    // The translation screen's per-mode lists (1 text, 2 voice, 3 dictionary) are this one list, so
    // the spinner positions saved with a translation index the same names and flags in every mode.
    val oneCodes = languageCodes
    val speakCodes = languageCodes
    val speechCodes = languageCodes
    val twoNames = languageNames
    val twoFlags = languageFlags
    val twoCodes = languageCodes
    val twoSpeakCodes = languageCodes
    val threeNames = languageNames
    val threeFlags = languageFlags
    val threeCodes = languageCodes

    /** Speech recognizer languages, in the same order. */
    val speechLanguageCodes = languageCodes
}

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

    /** Flag drawables, in the same order (the list UiHelper.getLanguages builds). */
    val languageFlags: Array<Int> = UiHelper.getLanguages().map { (it as SelectLanguage).flag }.toTypedArray()

    /** Speech recognizer languages, in the same order. */
    val speechLanguageCodes = languageCodes
}

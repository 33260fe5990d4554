package app.translator

import app.model.SelectLanguage
import app.theme.UiHelper

/**
 * The translation languages, in spinner order: languageNames[i] is the name of languageCodes[i].
 * Each mode's list holds the same languages with English at the position its screen starts on.
 */
object LanguageData {

    private val names = arrayOf(
        "English", "Afrikaans", "Arabic", "Bengali", "Bhojpuri", "Bulgarian", "Chinese", "Czech",
        "Danish", "Dutch", "Filipino", "Finnish", "French", "German", "Greek", "Guarani", "Hausa",
        "Hebrew", "Hindi", "Hungarian", "Indonesian", "Italian", "Japanese", "Korean", "Malay",
        "Marathi", "Myanmar", "Oromo", "Persian", "Polish", "Portuguese", "Quechua", "Romanian",
        "Russian", "Serbian", "Spanish", "Swahili", "Swedish", "Tamil", "Telugu", "Thai", "Turkish",
        "Ukrainian", "Urdu", "Vietnamese", "Yoruba", "Zulu"
    )

    private val codes = arrayOf(
        "en", "af", "ar", "bn", "bho", "bg", "zh", "cs", "da", "nl", "tl", "fi", "fr", "de", "el",
        "gn", "ha", "iw", "hi", "hu", "in", "it", "ja", "ko", "ms", "mr", "my", "om", "fa", "pl",
        "pt", "qu", "ro", "ru", "sr", "es", "sw", "sv", "ta", "te", "th", "tr", "uk", "ur", "vi",
        "yo", "zu"
    )

    /** The flags of UiHelper.getLanguages(), whose list this is (English first). */
    private val flags: Array<Int> = UiHelper.getLanguages().map { (it as SelectLanguage).flag }.toTypedArray()

    /** [list] with its first entry, English, moved to [position]; the others keep their order. */
    private inline fun <reified T> englishAt(position: Int, list: Array<T>): Array<T> =
        list.toMutableList().apply { add(position, removeAt(0)) }.toTypedArray()

    // The text mode's list (source 21), which every mode's target and the translation page use:
    // saved translations keep positions in this order.
    val languageNames = englishAt(21, names)
    val languageCodes = englishAt(21, codes)
    val languageFlags = englishAt(21, flags)

    fun flagIcons(): Array<Int> = languageFlags

    val oneCodes = languageCodes
    val speakCodes = languageCodes
    // The voice mode's source list (15).
    val twoNames = englishAt(15, names)
    val twoFlags = englishAt(15, flags)
    val twoCodes = englishAt(15, codes)
    val twoSpeakCodes = twoCodes
    val speechCodes = twoCodes
    // The dictionary's list (3): the dictionary screen and the dictionary mode's source.
    val threeNames = englishAt(3, names)
    val threeFlags = englishAt(3, flags)
    val threeCodes = englishAt(3, codes)

    /** Speech recognizer languages of the dictionary screen, in the dictionary's order. */
    val speechLanguageCodes = threeCodes
}

package listeners

/**
 * The home screen (NotesActivity) opens the page a home card names: "my_notes", "_translation",
 * "checklist", "dictionary" or "spell_checker".
 */
interface MainFeatureListener {
    fun onFeatureSelected(screenName: String)
}

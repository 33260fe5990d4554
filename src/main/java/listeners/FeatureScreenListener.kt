package listeners

/**
 * A page the home screen (NotesActivity) keeps a hold of: loadScreen opens a saved item by id,
 * refresh clears the page when the user leaves it.
 */
interface FeatureScreenListener {
    fun loadScreen(name: String, id: Int) {}

    fun refresh() {}
}

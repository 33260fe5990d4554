package listeners

/**
 * A feature page the home screen drives: loadScreen opens the saved item with this id (or looks up
 * findWord when id is not above 0), refresh clears the page.
 */
interface FeatureScreenListener {
    fun loadScreen(name: String, id: Int, findWord: String = "", callback: ((Boolean) -> Unit)? = null) {}

    fun refresh() {}
}

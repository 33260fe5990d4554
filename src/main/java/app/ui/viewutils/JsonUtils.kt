package app.ui.viewutils

/** The list copies the sheets submit to their adapters. */
object JsonUtils {
    /** A deep copy through Gson (JsonHelper.copyList), so an adapter gets a new list. */
    fun <T : Any> List<T>.fromJson(): List<T> = JsonHelper.copyList(this)
}

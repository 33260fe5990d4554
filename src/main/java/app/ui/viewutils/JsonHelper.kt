package app.ui.viewutils

import com.google.gson.Gson
import java.lang.reflect.Type

/** Deep copies of adapter lists through Gson, so a changed copy can be submitted as a new list. */
object JsonHelper {
    private val gson = Gson()

    /** Copies list as the given list type. */
    fun <T> fromJsonSafely(list: List<T>, type: Type): ArrayList<T> = gson.fromJson(gson.toJson(list), type)

    /** Copies each item as its own class. */
    fun <T : Any> copyList(list: List<T>): List<T> = list.map { gson.fromJson(gson.toJson(it), it.javaClass) }
}

/*
 * Keeps the generic type ArrayList<String>, which erasure would otherwise hide, for Gson
 * deserialization.
 */
package app.ui.fonts;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListTypeToken extends TypeToken<ArrayList<String>> {
}

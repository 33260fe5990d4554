/*
 * Subclassing Gson's TypeToken keeps the element type List<? extends ChecklistItemEntry> available
 * at runtime for JSON parsing.
 */
package app.storage;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import app.model.ChecklistItemEntry;

public final class ResultList extends TypeToken<List<? extends ChecklistItemEntry>> {}

package app.ui.fonts

import app.model.ChecklistItemEntry
import com.google.gson.reflect.TypeToken

/**
 * Supplies .type for ArrayList<ChecklistItemEntry> when JsonHelper.fromJsonSafely builds checklist
 * copies.
 */
class NoteListTokenB : TypeToken<ArrayList<ChecklistItemEntry>>()

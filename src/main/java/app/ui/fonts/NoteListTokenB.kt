package app.ui.fonts

import app.model.ChecklistItemEntry
import app.reflect.ResultBase

/**
 * Supplies .type for ArrayList<ChecklistItemEntry> when JsonHelper.deepCopy builds checklist
 * copies.
 */
class NoteListTokenB : ResultBase<ArrayList<ChecklistItemEntry>>()

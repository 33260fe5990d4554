package app.storage;

import java.util.List;

import app.common.ResultBase;
import app.model.ChecklistItemEntry;

/**
 * A result wrapping a list of checklist entries.
 */
public final class ResultList extends ResultBase<List<? extends ChecklistItemEntry>> {}

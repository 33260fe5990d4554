package model

/** One row of the notes history list: a stored note's id, text, style and date. */
data class HistoryEntry(
    val id: Int,
    val note: String,
    val fontFamily: String,
    val fontColor: Int,
    val fontSize: Int,
    val datetime: String
)

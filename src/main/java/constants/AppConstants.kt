package constants

/**
 * The legacy database keeps text and voice notes in one notes table; these are their type numbers.
 */
object AppConstants {
    fun textNotesTable(): Int = 1

    fun voiceNotesTable(): Int = 2
}

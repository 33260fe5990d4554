package app.model

/** One folder of the home grid: its title, icon and the feature type it opens. */
data class FolderItem(val title: String, val iconRes: Int, val id: Int)

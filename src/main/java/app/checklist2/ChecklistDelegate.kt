/*
 * Converts between ListEntry values and the rows of a ChecklistAdapter, and forwards every
 * ChecklistManager call it doesn't override to the wrapped manager. setUp must run before the
 * adapter-based members, since it fills the lateinit adapter, style and animation callback.
 * submitItems turns checklist entries into rows and records the last entry id. buildItems later
 * reuses that id to rebuild one entry from the manager's text. Position callbacks reach the
 * manager only through resolve.
 */
package app.checklist2

import adapterconfig.AdapterConfig
import adapters.ChecklistAdapter
import app.checklist3.ChecklistManager
import common.TaskScheduler
import common.ignoreResult
import entries.ChecklistItem
import entries.ListEntry
import itemstate.toListItems
import listitems.ListItem
import ui.item.ItemAttributes
import java.util.Objects

class ChecklistDelegate(private val checklistManager: ChecklistManager) : ChecklistManager by checklistManager {

    private lateinit var adapter: ChecklistAdapter
    private lateinit var adapterConfig: AdapterConfig
    /**
     * Cleared on each submitItems call, so it only holds ids from the latest submission.
     */
    private val positionIds = mutableMapOf<Any, Int>()
    private lateinit var enableItemAnimations: (Boolean) -> Unit
    private val scheduler = TaskScheduler()
    /**
     * Id of the last ChecklistItem passed to submitItems; toEntry gives it to the rebuilt entry.
     */
    private var lastItemId: Int = 0

    /**
     * A missing row (null, e.g. an out-of-range position) runs onNew, whose default returns Unit;
     * either checklist row type runs onDelete.
     */
    private fun ListItem?.resolve(
        onDelete: () -> Any?,
        onNew: () -> Any? = {}
    ): Any? =
        when (this) {
            null -> onNew()
            else -> when (type) {
                ListItem.Type.CHECKLIST, ListItem.Type.CHECKLIST_NEW -> onDelete()
            }
        }


    val itemCount: Int
        get() = adapter.itemCount

    /**
     * Rows map to nullable entries and nulls are dropped, so [CHECKLIST, CHECKLIST, CHECKLIST_NEW]
     * yields one entry: the second CHECKLIST is skipped here and CHECKLIST_NEW becomes null in
     * toEntry.
     */
    fun buildItems(removeBlanks: Boolean, includeHeaders: Boolean): List<ListEntry> {
        // Only the first checklist item is turned into an entry.
        var checklistAdded = false
        return adapter.items.map {
            when (it.type) {
                ListItem.Type.CHECKLIST -> when {
                    checklistAdded -> null
                    else -> {
                        checklistAdded = true
                        it.toEntry(removeBlanks, includeHeaders)
                    }
                }
                else -> it.toEntry(removeBlanks, includeHeaders)
            }

        }.filterNotNull()
    }

    fun setUp(
        adapter: ChecklistAdapter,
        config: ItemAttributes,
        scrollToPosition: (Int) -> Unit,
        startDragAndDrop: (Int) -> Unit,
        enableDragAndDrop: (Boolean) -> Unit,
        updateItemPadding: Function2<Any?, Any?, Any?>,
        enableItemAnimations: (Boolean) -> Unit,
    ) {
        this.adapter = adapter
        // Style goes to the adapter side and state to the manager, from the same attributes.
        adapterConfig = config.buildStyle()
        this.enableItemAnimations = enableItemAnimations
        checklistManager.configure(
            adapter = adapter,
            config = config.buildState(),
            scrollToPosition = scrollToPosition,
            startDragAndDrop = startDragAndDrop,
            enableDragAndDrop = enableDragAndDrop,
            updateItemPadding = updateItemPadding,
            enableItemAnimations = enableItemAnimations
        )
    }

    fun updateConfig(config: ItemAttributes) {
        val newConfig = config.buildStyle()
        // Compared by equality, so the adapter is only restyled when the style actually differs;
        // state is pushed to the manager every time.
        if(adapterConfig != newConfig) {
            adapterConfig = newConfig
            adapter.applyConfig(newConfig)
        }
        checklistManager.applyState(config.buildState())
    }

    fun submitItems(items: List<ListEntry>) {
        // Before setUp there is no adapter, so submissions are dropped.
        if(::adapter.isInitialized) {
            positionIds.clear()
            val listItems = mutableListOf<ListItem>()
            items.forEachIndexed { _, item ->
                when (item) {
                    is ChecklistItem -> {
                        item.refresh()
                        ignoreResult(listItems.addAll(item.toListItems()))
                        if (Objects.nonNull(item)) {
                            lastItemId = item.id
                        } else {
                            positionIds[listItems.last().id] = item.id
                        }
                    }
                }
            }
            // Animations stay off while the whole list is replaced and come back on after a
            // scheduled delay of 100.
            enableItemAnimations(false)
            adapter.submitItems(listItems)
            scheduler.schedule(100) { enableItemAnimations(true) }
        }
    }

    private fun ListItem.toEntry(removeBlanks: Boolean, includeHeaders: Boolean): ListEntry? {
        positionIds[id] ?: id
        return when (type) {
            // The entry's text comes from the manager as a whole, so one CHECKLIST row stands for
            // the full checklist.
            ListItem.Type.CHECKLIST -> ChecklistItem(lastItemId, checklistManager.buildText(removeBlanks, includeHeaders))
            // Yields null, so buildItems leaves it out.
            ListItem.Type.CHECKLIST_NEW -> null
        }
    }

    override fun onItemChanged(position: Int) {
        adapter.items.getOrNull(position).resolve({
            checklistManager.onItemChanged(position)
        })
    }

    /**
     * If no row exists at old, onNew returns false, so the cast to Boolean holds.
     */
    override fun areItemsEqual(old: Int, new: Int): Boolean =
        adapter.items.getOrNull(old).resolve({ checklistManager.areItemsEqual(old, new) }, { false }) as Boolean

    /**
     * Forwarded directly, with no row lookup.
     */
    override fun hasItemId(itemId: Long): Boolean {
        return checklistManager.hasItemId(itemId)
    }

    override fun areContentsEqual(old: Int, new: Int): Boolean =
        adapter.items.getOrNull(old).resolve({ checklistManager.areContentsEqual(old, new) }, { false }) as Boolean

    override fun onItemMoved(position: Int) {
        adapter.items.getOrNull(position).resolve({ checklistManager.onItemMoved(position) })
    }
}

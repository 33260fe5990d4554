/*
 * Holds the rows of an editable checklist: unchecked items, an Add row, then checked items. It
 * turns view events such as dragging, checking, splitting and editing into edits on the
 * ChecklistAdapter's item list, and reports each change to a ChecklistController.
 * ItemPositionTracker and a scan for the AddItem give the index bounds that every move is clamped
 * to. initialize must run once before any adapter-backed method. Removed items and the positions
 * of checked items are kept by id, so that restorePendingItem and the previous-position uncheck
 * rule can put them back later.
 */
package app.checklist3;

import app.additem.AddItem;
import app.adapter.ChecklistAdapter;
import app.behavior.DismissBehavior;
import app.behavior.UncheckedBehavior;
import app.checklist.ChecklistText;
import app.checklistitem.ChecklistItem;
import app.config.ItemState;
import app.item.ListItem;
import app.list.ItemAdapter;
import app.scheduler.TaskScheduler;
import app.scroll.ScrollRequest;
import app.tracking.ItemPositionTracker;

import android.app.Activity;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChecklistManager2 implements ChecklistManager {

    public final Activity activity;
    public final ItemPositionTracker itemPositionTracker;
    public final ChecklistController checklistController;
    public final TaskScheduler scheduler;
    /**
     * Maps an item id to the position it had when it was checked. It is filled only when the
     * unchecked behavior is MOVE_TO_PREVIOUS_POSITION, and each entry is used up by uncheckItem.
     */
    public final Map<Long, Integer> previousPositions = new LinkedHashMap<>();
    /**
     * Items handed to removeItemAt, keyed by id, with the position they had. restorePendingItem
     * takes each one out, so an item can be restored only once per removal.
     */
    public final Map<Long, Pair<ChecklistItem, Integer>> pendingItems = new LinkedHashMap<>();

    // Set once in initialize()
    public ChecklistAdapter adapter;
    public ItemState config;
    public Function1 scrollToPositionCallback;
    public Function1 startDragAndDropCallback;
    public Function1 enableDragAndDropCallback;
    public Function2<? super Float, ? super Float, Unit> updateItemPaddingCallback;
    public Function1 enableItemAnimationsCallback;
    // Callbacks set in the constructor
    public Function2<? super String, ? super Long, Unit> itemIdCallback;
    public Function2<? super String, ? super Integer, Unit> itemTextCallback;
    public Function1 dragHandleVisibility;
    /**
     * Created once and never reassigned. Invoking it with a position runs addNewItemAt.
     */
    public final Function1 addItemCallback;

    public ChecklistManager2(final Activity mContext, final ItemPositionTracker itemPositionTracker, final Function0 hideKeyboard) {
        this.activity = mContext;
        this.itemPositionTracker = itemPositionTracker;
        this.addItemCallback = i -> {
            addNewItemAt((Integer) i);
            return Unit.INSTANCE;
        };
        this.itemIdCallback = (i, i2) -> Unit.INSTANCE;
        this.itemTextCallback = (i, i2) -> Unit.INSTANCE;
        this.dragHandleVisibility = i -> Unit.INSTANCE;
        // The suppliers check adapter and config for null, because the controller is built before
        // initialize sets them. Until then they give an empty list and the default dismiss
        // behavior.
        this.checklistController = new ChecklistControllerImpl(
                () -> adapter != null ? adapter.getItems() : CollectionsKt.emptyList(),
                createScrollRequester(),
                hideKeyboard,
                this::findAddItemIndex,
                () -> config != null ? config.getDismissBehavior() : DismissBehavior.Companion.getDefault());
        this.scheduler = new TaskScheduler();
    }

    @Override
    public void initialize(final ChecklistAdapter adapter, final ItemState itemState,
                           final Function1 scrollToPositionCallback,
                           final Function1 startDragAndDropCallback,
                           final Function1 enableDragAndDropCallback,
                           final Function2<? super Float, ? super Float, Unit> updateItemPaddingCallback,
                           final Function1 enableItemAnimationsCallback) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(itemState, "config");
        Intrinsics.checkNotNullParameter(scrollToPositionCallback, "scrollToPosition");
        Intrinsics.checkNotNullParameter(startDragAndDropCallback, "startDragAndDrop");
        Intrinsics.checkNotNullParameter(enableDragAndDropCallback, "enableDragAndDrop");
        Intrinsics.checkNotNullParameter(updateItemPaddingCallback, "updateItemPadding");
        Intrinsics.checkNotNullParameter(enableItemAnimationsCallback, "enableItemAnimations");
        // A second call throws, which keeps the first adapter and callbacks in place.
        if (this.adapter != null) {
            throw new IllegalStateException(
                    "Checklist manager state should only be initialised once"
            );
        }
        this.adapter = adapter;
        this.config = itemState;
        this.scrollToPositionCallback = scrollToPositionCallback;
        this.startDragAndDropCallback = startDragAndDropCallback;
        // The drag and padding callbacks are applied right away with the initial state.
        // updateConfig later calls them only when a value changes, so without this first call the
        // view would never get the starting values.
        enableDragAndDropCallback.invoke(itemState.isDragAndDropEnabled());
        this.enableDragAndDropCallback = enableDragAndDropCallback;
        updateItemPaddingCallback.invoke(itemState.getTopPadding(),
                itemState.getBottomPadding());
        this.updateItemPaddingCallback = updateItemPaddingCallback;
        this.enableItemAnimationsCallback = enableItemAnimationsCallback;
    }

    @Override
    public boolean canDropItems(final int srcPosition, final int dstPosition) {
        // getOrNull gives null for an out-of-range position, so a drag to or from outside the
        // list, or onto the Add row, is refused.
        final var srcItem = CollectionsKt.getOrNull(adapter.getItems(), srcPosition);
        var srcChecklistItem = srcItem instanceof ChecklistItem
                ? (ChecklistItem) srcItem
                : null;
        final var dstItem = CollectionsKt.getOrNull(adapter.getItems(), dstPosition);
        var dstChecklistItem = dstItem instanceof ChecklistItem
                ? (ChecklistItem) dstItem
                : null;
        return (srcChecklistItem != null && !srcChecklistItem.isChecked())
                && (dstChecklistItem != null && !dstChecklistItem.isChecked());
    }

    @Override
    public boolean onItemMove(final int srcPosition, final int dstPosition) {
        // Moves the source item to dstPosition with adjacent swaps, shifting the items between by
        // one. For src 1 and dst 4, swaps (1,2), (2,3) and (3,4) put the item at 4 and move the
        // old items 2 to 4 up to 1 to 3. Equal positions swap nothing.
        final var newAdapterItems = new ArrayList<>(adapter.getItems());
        if (srcPosition < dstPosition) {
            for (var i = srcPosition; i < dstPosition; i++) {
                Collections.swap(newAdapterItems, i, i + 1);
            }
        } else if (dstPosition + 1 <= srcPosition) {
            for (var k = srcPosition; k != dstPosition; k--) {
                Collections.swap(newAdapterItems, k, k - 1);
            }
        }
        // The move is signalled before the reordered list is submitted without animation, and only
        // then is the controller told.
        notifyItemMoved(srcPosition, dstPosition);
        submitItems(newAdapterItems, false);
        checklistController.onItemMoved(srcPosition, dstPosition);
        return true;
    }

    @Override
    public void onItemDropped(final int position) {
        ChecklistManager.DefaultImpls.onItemDropped(this, position);
    }

    @Override
    public void onRangeChanged(final int positionStart, final int itemCount, final int flags, final boolean animator) {
        checklistController.onRangeChanged(positionStart, itemCount, animator);
    }

    @Override
    public void onItemRangeInserted(final int position, final int count, final int flags, final boolean animator) {
        checklistController.onRangeInserted(position, count, animator);
    }

    public Function2<? super String, ? super Long, Unit> getItemIdCallback() {
        return itemIdCallback;
    }

    @Override
    public void setItemIdCallback(final Function2<? super String, ? super Long, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "<set-?>");
        this.itemIdCallback = function;
    }

    public Function2<? super String, ? super Integer, Unit> getItemTextCallback() {
        return itemTextCallback;
    }

    @Override
    public void setItemTextCallback(final Function2<? super String, ? super Integer, Unit> function) {
        Intrinsics.checkNotNullParameter(function, "<set-?>");
        this.itemTextCallback = function;
    }

    public Function1 getDragHandleVisibility() {
        return dragHandleVisibility;
    }

    @Override
    public void setDragHandleVisibility(final Function1 function) {
        Intrinsics.checkNotNullParameter(function, "<set-?>");
        this.dragHandleVisibility = function;
    }

    @Override
    public Function1 getAddItemCallback() {
        return addItemCallback;
    }

    @Override
    public void onItemClicked(final int position) {
        checklistController.onItemClicked(position);
    }

    @Override
    public void onItemToggled(final int position) {
        // Mask 6 sets bits 2 and 4, so both false arguments are overridden: the toggle removes the
        // item and animates all items.
        toggleItemWithDefaults(this, position, false, false, 6, null);
    }

    @Override
    public void selectItem(final int position) {
        // Unlike onItemToggled, this passes its flags straight to toggleItem, so nothing is
        // removed or animated.
        toggleItem(position, false, false);
    }

    @Override
    public void onItemSplit(final int position, final TextView textView) {
        final var item = CollectionsKt.getOrNull(adapter.getItems(), position);
        // Non-checklist rows, such as the Add row, are ignored.
        if (item instanceof ChecklistItem checklistItem) {
            final var editText = textView.getText();
            final var textLength = editText.length();
            final var editHasSelection = textView.hasSelection();
            final var selectionStart = textView.getSelectionStart();
            final var selectionEnd = textView.getSelectionEnd();
            // Use selection or cursor as text split point
            final var toPrevious = editHasSelection
                    ? editText.subSequence(0, selectionStart).toString()
                            + editText.subSequence(selectionEnd, textLength)
                    : editText.subSequence(0, selectionStart);
            final var toNext = editHasSelection
                    ? editText.subSequence(selectionStart, selectionEnd)
                    : editText.subSequence(selectionEnd, textLength);
            // Update previous item and add new item
            replaceItemWithDefaults(this, ChecklistItem.copy(checklistItem, toPrevious.toString(), false, null, 0, 14, null), position, false, 4, null);
            final var newPosition = position + 1;
            // The new item takes the checked state of the item it was split from and goes directly
            // below it.
            insertItemAt(new ChecklistItem(toNext.toString(), checklistItem.isChecked(), null, 0, 12, null), newPosition);
            checklistController.onItemAdded(newPosition);
        }
    }

    @Override
    public void onItemTextChanged(final int position, final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        final var item = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item instanceof ChecklistItem checklistItem) {
            // The text is written with notifyChange false.
            setItem(ChecklistItem.copy(checklistItem, text, false, null, 0, 14, null), position, false);
        }
    }

    @Override
    public void onItemCheckedChanged(final int position, final boolean isChecked) {
        final var item = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item instanceof ChecklistItem checklistItem) {
            if (isChecked) {
                checkItem(checklistItem, position);
            } else {
                uncheckItem(checklistItem, position);
            }
        }
    }

    @Override
    public void startDrag(final int position) {
        startDragAndDropCallback.invoke(position);
    }

    @Override
    public void updateConfig(final ItemState itemState) {
        Intrinsics.checkNotNullParameter(itemState, "config");
        // Each stored value is compared with the new one before config is replaced at the end.
        // Assigning first would make every comparison equal and skip all updates.
        if (config.isDragAndDropEnabled() != itemState.isDragAndDropEnabled()) {
            enableDragAndDropCallback.invoke(itemState.isDragAndDropEnabled());
        }
        if (!Intrinsics.areEqual(config.getTopPadding(), itemState.getTopPadding()) || !Intrinsics.areEqual(config.getBottomPadding(), itemState.getBottomPadding())) {
            updateItemPaddingCallback.invoke(itemState.getTopPadding(), itemState.getBottomPadding());
        }
        if (!Intrinsics.areEqual(config.getItemStyle(), itemState.getItemStyle())) {
            adapter.setItemStyle(itemState.getItemStyle());
        }
        config = itemState;
    }

    @Override
    public String getCheckedText(final boolean withIds, final boolean formattedAsHtml) {
        // Only ChecklistItem rows are passed, so the Add row never appears in the text.
        return ChecklistText.instance.toText(
                CollectionsKt.filterIsInstance(adapter.getItems(), ChecklistItem.class),
                withIds, formattedAsHtml);
    }

    @Override
    public boolean restorePendingItem(final long id) {
        // remove both fetches and clears the entry, so a second call for the same id returns
        // false.
        final var pendingItem = pendingItems.remove(id);
        if (pendingItem != null) {
            final var checklistItem = pendingItem.component1();
            final int index = pendingItem.component2();
            // Checked items are clamped to the range after the Add row up to the last index.
            // Unchecked ones are clamped to the range from the first unchecked index up to the Add
            // row. For example, an unchecked item saved at 7 with the Add row at 3 comes back at
            // 3. coerceIn throws if the lower bound is above the upper one.
            final var restoredIndex = checklistItem.isChecked()
                    ? RangesKt.coerceIn(index, findAddItemIndex() + 1, getLastIndex())
                    : RangesKt.coerceIn(index, getFirstUncheckedIndex(), findAddItemIndex());
            insertItemAt(checklistItem, restoredIndex);
            // This applies only when bottom padding is nonzero and the restored item landed last.
            // The call then gets the index just before it.
            if (!Intrinsics.areEqual(config.getBottomPadding(), 0F)) {
                // With bottom padding set, refresh the former last item when the restored one becomes last
                if (CollectionsKt.getLastIndex(adapter.getItems()) == restoredIndex) {
                    adapter.q(CollectionsKt.getLastIndex(adapter.getItems()) - 1);
                }
            }
            return true;
        }
        return false;
    }

    public void checkItem(final ChecklistItem checklistItem, final int position) {
        checklistController.onItemTouched(position);
        refreshItemAt(position);
        // Each branch gives the insertion index for the checked copy. DELETE gives -1, which means
        // no copy is inserted.
        final var targetIndex = switch (config.getCheckedBehavior()) {
            case MOVE_TO_TOP_OF_CHECKED_ITEMS -> {
                // Counts the leading rows that are not checked ChecklistItems, which is the index
                // of the first checked item. For [A, B, Add, C✓] this is 3.
                final var itemTop = adapter.getItems()
                        .stream()
                        .takeWhile(item -> !(item instanceof ChecklistItem)
                                || !((ChecklistItem) item).isChecked())
                        .count();
                // When no checked item exists, itemTop equals the list size. The target is then
                // the slot after the Add row, or getCheckedStartIndex when there is no Add row.
                // For [A, B, Add] that is 2+1 = 3. The result is then clamped between the first
                // unchecked index and the last index.
                yield RangesKt.coerceIn(
                        (int) ((itemTop != adapter.getItems().size())
                                ? itemTop
                                : findAddItemIndex() != -1
                                        ? findAddItemIndex() + 1 : getCheckedStartIndex()),
                        getFirstUncheckedIndex(),
                        getLastIndex()
                );
            }
            case MOVE_TO_BOTTOM_OF_CHECKED_ITEMS -> getLastIndex();
            case DELETE -> {
                removeItemAt(checklistItem, position);
                yield -1;
            }
        };
        if (targetIndex != -1) {
            final var checkedItem = ChecklistItem.copy(checklistItem, null, true, null, 0, 13, null);
            insertItemAt(checkedItem, targetIndex);
            if (config.getUncheckedBehavior() == UncheckedBehavior.MOVE_TO_PREVIOUS_POSITION) {
                // The original position is saved by id for uncheckItem. Other uncheck behaviors
                // never read it, so it is saved only for this one.
                previousPositions.put(checklistItem.getId(), position);
            }
        } else {
            // After a delete, this makes sure an empty slot still exists for new input.
            addNewItemIfNeeded();
        }
        checklistController.onItemMovedTo(position, targetIndex, checklistItem);
    }

    public void uncheckItem(final ChecklistItem checklistItem, final int position) {
        checklistController.onItemTouched(position);
        refreshItemAt(position);
        // The Add row index marks the end of the unchecked section. Both the bottom and
        // previous-position rules use it.
        final var targetIndex1 = findAddItemIndex();
        final var targetIndex2 = switch (config.getUncheckedBehavior()) {
            case MOVE_TO_TOP_OF_UNCHECKED_ITEMS -> getFirstUncheckedIndex();
            case MOVE_TO_BOTTOM_OF_UNCHECKED_ITEMS -> targetIndex1;
            case MOVE_TO_PREVIOUS_POSITION -> {
                final Integer previousPosition = previousPositions.remove(checklistItem.getId());
                // The saved position is capped at the Add row, so an item never comes back among
                // checked rows. A saved 5 with the Add row at 3 gives 3. With nothing saved, the
                // item goes to the Add row index.
                yield previousPosition != null
                        ? RangesKt.coerceAtMost(previousPosition.intValue(), targetIndex1)
                        : targetIndex1;
            }
        };
        final var uncheckedItem = ChecklistItem.copy(checklistItem, null, false, null, 0L, 13, null);
        insertItemAt(uncheckedItem, targetIndex2);
        checklistController.onItemUnchecked(position, targetIndex2, checklistItem);
    }

    public boolean addNewItemIfNeeded() {
        // A negative index from the tracker means no free slot exists. A blank unchecked item is
        // then inserted at the top of the unchecked section. The return value tells toggleItem
        // which path to take.
        if (getFreeSlotIndex() < 0) {
            final var firstUncheckedIndex = getFirstUncheckedIndex();
            insertItemAt(new ChecklistItem("", false, null, 0, 14, null), firstUncheckedIndex);
            checklistController.onItemAdded(firstUncheckedIndex);
            return true;
        }
        return false;
    }

    public Function3<Integer, Integer, Boolean, Unit> createScrollRequester() {
        // The controller receives this as its scroll requester through the constructor.
        return (position, targetPosition, immediate) -> {
            scrollToPositionAndUpdate(position, targetPosition, immediate);
            return Unit.INSTANCE;
        };
    }

    private void scrollToPositionAndUpdate(final int position, final int targetPosition, final boolean immediate) {
        // The position callback runs at once. The adapter's own scroll request is queued on the
        // scheduler with zero delay instead of running inline.
        scrollToPositionCallback.invoke(position);
        TaskScheduler.schedule(scheduler, 0L, () -> {
            ChecklistAdapter.scrollTo(adapter, new ScrollRequest(position, targetPosition, immediate), false, 2, null);
            return Unit.INSTANCE;
        }, 1, null);
    }

    private void addNewItemAt(final int position) {
        // mask 4 forces notifyChange to true. The Add row's slot becomes a blank item, and a new
        // AddItem goes just below it. With the Add row at 3, the blank ends at 3 and the Add row
        // at 4.
        replaceItemWithDefaults(this, new ChecklistItem("", false, null, 0, 14, null), position, false, 4, null);
        checklistController.onItemAdded(position);
        insertItemAt(new AddItem(null, 0, 3, null), position + 1);
    }

    public void removeItemAt(final ChecklistItem checklistItem, final int position) {
        // The item and its position are recorded for restorePendingItem before the callbacks
        // report its text with its id, then its text with its position.
        rememberPendingItem(checklistItem, position);
        getItemIdCallback().invoke(checklistItem.getText(), checklistItem.getId());
        getItemTextCallback().invoke(checklistItem.getText(), position);
    }

    public void notifyItemMoved(final int srcPosition, final int dstPosition) {
        adapter.s(srcPosition, dstPosition);
    }

    public void insertItemAt(final ListItem item, final int position) {
        ItemAdapter.insertItem(adapter, item, position, false, 4, null);
    }

    public static void toggleItemWithDefaults(final ChecklistManager2 checklistManager, final int position, final boolean removeItem, final boolean animateAllItems, final int defaultsMask, final Object marker) {
        // Bit 2 forces removeItem to true and bit 4 forces animateAllItems to true. With neither
        // bit set, the arguments are used.
        checklistManager.toggleItem(position, (defaultsMask & 2) != 0 ? true : removeItem, (defaultsMask & 4) != 0 ? true : animateAllItems);
    }

    public static void replaceItemWithDefaults(final ChecklistManager2 checklistManager, final ListItem listItem, final int position, final boolean notifyChange, final int defaultsMask, final Object marker) {
        // Bit 4 forces notifyChange to true.
        checklistManager.setItem(listItem, position, (defaultsMask & 4) != 0 ? true : notifyChange);
    }

    public void rememberPendingItem(final ChecklistItem checklistItem, final int position) {
        pendingItems.put(checklistItem.getId(), new Pair<>(checklistItem, position));
    }

    public void refreshItemAt(final int position) {
        ItemAdapter.refreshItem(adapter, position, false, 2, null);
    }

    public void setItem(final ListItem listItem, final int position, final boolean notifyChange) {
        adapter.setItem(listItem, position, notifyChange);
    }

    public int getLastIndex() {
        return itemPositionTracker.getLastIndex();
    }

    public int getCheckedStartIndex() {
        return itemPositionTracker.getCheckedStartIndex();
    }

    public void submitItems(final List<? extends ListItem> list, final boolean animate) {
        ItemAdapter.submitList(adapter, list, animate, null, null, 12, null);
    }

    public int getFirstUncheckedIndex() {
        return itemPositionTracker.getFirstUncheckedIndex();
    }

    private int getFreeSlotIndex() {
        return itemPositionTracker.getFreeSlotIndex();
    }

    public int findAddItemIndex() {
        // Linear scan for the first AddItem. It returns -1 when there is none, and callers such as
        // checkItem and restorePendingItem handle or clamp that value.
        int index = 0;
        for (Object item : adapter.getItems()) {
            if (item instanceof AddItem) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public void toggleItem(final int position, final boolean removeItem,
                           final boolean animateAllItems) {
        final var item = CollectionsKt.getOrNull(adapter.getItems(), position);
        if (item instanceof ChecklistItem checklistItem) {
            // The row is refreshed before any removal or insertion changes positions.
            refreshItemAt(position);
            if (removeItem) {
                removeItemAt(checklistItem, position);
            }
            // If a blank item had to be added, the controller's selection is skipped and the drag
            // handle is shown instead.
            if (!addNewItemIfNeeded()) {
                checklistController.onItemSelected(position, checklistItem, animateAllItems);
            } else {
                getDragHandleVisibility().invoke(Boolean.TRUE);
            }
        }
    }


}

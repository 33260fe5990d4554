/*
 * Drag-only ItemTouchHelper callback: vertical dragging when enabled, no swiping, and no
 * long-press start, so drags must be begun explicitly through ItemTouchHelper.startDrag. Whether a
 * drop is allowed and what a move does are left to the ReorderListener, which is also told when a
 * drag starts and ends.
 */
package app.checklist;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReorderTouchCallback extends ItemTouchHelper.Callback {

    public final ReorderListener listener;

    /**
     * Either UP|DOWN or 0. It is read on each getMovementFlags call, so a change through
     * setDragEnabled applies to the next gesture.
     */
    public int dragFlags;

    /**
     * Drag is enabled when bit 2 of the mask is set.
     */
    public ReorderTouchCallback(
            ReorderListener listener,
            boolean isDragEnabled,
            int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 2 enables dragging whatever isDragEnabled says; mask 0 keeps the value
        // passed in.
        this(listener, (mask & 2) != 0 ? true : isDragEnabled);
    }

    public ReorderTouchCallback(
            @NotNull ReorderListener listener,
            boolean isDragEnabled) {
        this.listener = listener;
        setDragEnabled(isDragEnabled);
    }

    /**
     * Enable or disable item drag in RecyclerView.
     */
    public final void setDragEnabled(boolean enable) {
        dragFlags = enable ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
    }

    @Override
    public int getMovementFlags(
            @NotNull RecyclerView recyclerView,
            @NotNull RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so only dragging is possible.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(
            @NotNull RecyclerView recyclerView,
            @NotNull RecyclerView.ViewHolder sourceViewHolder,
            @NotNull RecyclerView.ViewHolder targetViewHolder) {
        // The listener's answer tells ItemTouchHelper whether the move took place.
        return listener.onItemMoved(sourceViewHolder, targetViewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean canDropOver(
            @NotNull RecyclerView recyclerView,
            @NotNull RecyclerView.ViewHolder currentHolder,
            @NotNull RecyclerView.ViewHolder targetHolder) {
        // Adapter positions can be NO_POSITION during layout changes; they are passed to the
        // listener as they are.
        return listener.canSwapPositions(currentHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        // Runs when a drag ends or is cancelled, after the base class has reset the view.
        super.clearView(recyclerView, viewHolder);

        listener.onDragFinished(viewHolder);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // Only drag starts are reported; the idle state comes with a null holder, which the null
        // check excludes.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null)
            listener.onDragStarted(viewHolder);
    }
}

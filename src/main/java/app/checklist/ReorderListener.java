/*
 * Callbacks through which ReorderTouchCallback asks whether a drop is allowed and reports moves
 * and the start and end of drags.
 */
package app.checklist;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Provides callbacks events for [ItemTouchHelper].
 */
public interface ReorderListener {

    boolean canSwapPositions(int position, int nextPosition);

    boolean onItemMoved(
            @NotNull RecyclerView.ViewHolder viewHolder,
            @NotNull RecyclerView.ViewHolder target);

    void onDragStarted(@NotNull RecyclerView.ViewHolder viewHolder);

    void onDragFinished(@NotNull RecyclerView.ViewHolder viewHolder);
}

/*
 * Item animator that slides newly inserted items in along one axis from the fixed coordinate
 * offset, in addition to the default add animation. animateAdd moves a new view so it starts at
 * that coordinate, then animates its translation back to 0. onAddFinished clears both translations
 * so recycled views keep no offset.
 */
package app.checklist;

import androidx.core.view.ViewCompat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that offsets newly added views before animating them.
 */
public final class ViewOffsetCallback extends DefaultItemAnimator {

    public final int offset;

    public final int orientation;

    public ViewOffsetCallback(int offset, int orientation) {
        this.offset = offset;
        this.orientation = orientation;

        // Any other orientation value is rejected here, so the later branches only need to test
        // for VERTICAL.
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL)
            throw new IllegalArgumentException(
                    "Orientation must either be 'RecyclerView.VERTICAL' or " +
                            "'RecyclerView.HORIZONTAL'"
            );
    }

    @Override
    public boolean animateAdd(@NonNull RecyclerView.ViewHolder holder) {
        // NO_POSITION as the old position means the view is newly inserted rather than moved;
        // other adds get the default animation. Example: offset 0 and top 300 give translationY
        // -300, so the view starts at the top edge and slides down 300 px.
        if (holder.getOldPosition() == RecyclerView.NO_POSITION) {
            if (orientation == RecyclerView.VERTICAL)
                ViewCompat.setTranslationY(holder.itemView, offset - holder.itemView.getTop());
            else
                ViewCompat.setTranslationX(holder.itemView, offset - holder.itemView.getLeft());

            // The base call queues the default add animation, while the slide below starts at
            // once. Returning true tells RecyclerView that pending animations must be run.
            super.animateAdd(holder);

            if (orientation == RecyclerView.VERTICAL)
                holder.itemView.animate().translationY(0).setDuration(getAddDuration()).start();
            else
                holder.itemView.animate().translationX(0).setDuration(getAddDuration()).start();

            return true;
        }

        return super.animateAdd(holder);
    }

    @Override
    public void onAddFinished(RecyclerView.ViewHolder item) {
        // Clearing both axes means the reset works for either orientation.
        item.itemView.setTranslationX(0);
        item.itemView.setTranslationY(0);
        super.onAddFinished(item);
    }
}

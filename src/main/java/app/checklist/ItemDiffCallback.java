/*
 * Adapts two item lists and two comparison functions to DiffUtil, which calls these methods with
 * positions to find what changed between the lists. areTheSame decides whether two entries are the
 * same item; areContentsTheSame decides whether a matched item's data changed. The lists are kept
 * by reference, so they should stay unchanged while a diff is computed.
 */
package app.checklist;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

/**
 * Items DiffUtil callback.
 */
public final class ItemDiffCallback extends DiffUtil.Callback {

    public final List oldItems;

    public final List newItems;

    /**
     * Identity test; DiffUtil asks areContentsTheSame only for pairs this function reports as the
     * same item.
     */
    public final Function2<Object, Object, Boolean> areTheSame;

    public final Function2<Object, Object, Boolean> areContentsTheSame;

    public ItemDiffCallback(
            @NotNull
            List oldItems,
            @NotNull
            List newItems,
            @NotNull
            Function2<Object, Object, Boolean> areTheSame,
            @NotNull
            Function2<Object, Object, Boolean> areContentsTheSame) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.areTheSame = areTheSame;
        this.areContentsTheSame = areContentsTheSame;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        Object oldItem = oldItems.get(oldPos);
        Object newItem = newItems.get(newPos);

        return areTheSame.invoke(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        Object oldItem = oldItems.get(oldPos);
        Object newItem = newItems.get(newPos);

        return areContentsTheSame.invoke(oldItem, newItem);
    }
}

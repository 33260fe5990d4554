/*
 * Converts checklist items to plain text, one line per item with optional "[ ] " or "[x] "
 * markers, and parses such text back into new ChecklistItem objects. toText keeps only
 * ChecklistItem entries and joins the pieces built by formatItem. formatItem decides whether an
 * item appears and adds the marker and the line break. parseText splits the text on line breaks
 * and recognises the markers case-insensitively.
 */
package app.checklist;

import androidx.annotation.NonNull;

import e7.CollectionsKt;

import app.util.StringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

import app.items.ListItem;

import app.items.checklist.ChecklistItem;

/**
 * Handles convertions between [List<[ChecklistItem]>] and [String].
 */
public final class ChecklistText {

    public static final ChecklistText  instance = new ChecklistText();

    public ChecklistText() { }

    /**
     * Matches only the lowercase three-character form; parseText lowercases the prefix before
     * calling this.
     */
    public final boolean isCheckedPrefix(@NotNull String prefix) {
        return "[x]".equals(prefix);
    }

    /**
     * Needs the first four characters to be a marker followed by a space, lowercased, so "[X]
     * Milk" matches and "[x]Milk" does not. A null prefix fails both checks.
     */
    public final boolean isCheckboxPrefix(@NotNull String text) {
        final String prefix = StringHelper.safeSubstring(text, 0, 4);
        final String lowerPrefix = prefix != null ? prefix.toLowerCase(Locale.ROOT) : null;

        return Objects.equals(lowerPrefix, "[ ] ") ||
                Objects.equals(lowerPrefix, "[x] ");
    }

    @NotNull
    public final String toText(
            @NotNull List<ListItem> items,
            boolean useCheckboxes,
            boolean reverse) {
        final Collection<ChecklistItem> checklistItems = new ArrayList<>();

        for (Object item : items)
            if (item instanceof ChecklistItem)
                checklistItems.add((ChecklistItem) item);

        // The separator is empty because formatItem appends each line break itself.
        return CollectionsKt.joinToString$default(
                checklistItems,
                "",
                null,
                null,
                0,
                null,
                item -> formatItem(reverse, items, useCheckboxes, (ChecklistItem) item),
                30,
                null
        );
    }

    @NonNull
    public static CharSequence formatItem(
            boolean reverse,
            @NonNull
            List<ListItem> items,
            boolean useCheckboxes,
            @NonNull
            ChecklistItem item) {
        // Unless reverse is set, checked items are left out completely.
        if (!reverse && item.isChecked())
            return "";

        // An empty item is dropped only when the whole list has at most one entry; in longer lists
        // it still yields a line.
        if (item.getText().length() <= 0 && items.size() <= 1)
            return "";

        String prefix = "";

        if (useCheckboxes)
            prefix += (item.isChecked() ? "[x]" : "[ ]") +
                    " ";

        String suffix = "";

        // Every item except the last one ends with a line break.
        ListItem lastChecklistItem = null;
        // The last ChecklistItem in the full list gets no trailing break. Example: unchecked A, B,
        // C give "A\nB\nC"; if C is checked and reverse is false, C is dropped and the result is
        // "A\nB\n".
        for (ListItem listItem : items)
            if (listItem instanceof ChecklistItem)
                lastChecklistItem = listItem;
        if (!Objects.equals(item, lastChecklistItem))
            suffix += "\n";

        return prefix + item.getText() + suffix;
    }

    /**
     * Creates a [List<ChecklistItem>] from the given formatted text.
     */
    @NotNull
    public final List<ChecklistItem> parseText(@NotNull String formattedText) {
        // Split drops trailing empty strings, and blank lines become null and are filtered out.
        // Example: "[X] Milk" gives checked "Milk", "[ ] " gives unchecked "", and "Eggs" gives
        // unchecked "Eggs".
        return Stream.of(formattedText.split("\n"))
                .map(text -> {
                    ChecklistItem item = null;

                    if (isCheckboxPrefix(text)) {
                        final String itemText = text.substring(4);
                        final String prefix = text.substring(0, 3)
                                        .toLowerCase(Locale.ROOT);
                        final boolean checked = isCheckedPrefix(prefix);

                        item = new ChecklistItem(itemText, checked, null, 0L, 12, null);
                    } else if (!text.isEmpty())
                        item = new ChecklistItem(text, false, null, 0L, 14, null);

                    return item;
                })
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }
}

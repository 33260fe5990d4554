/*
 * Binds the card_item layout, whose ConstraintLayout root holds a card view and a label. inflate
 * builds the tree and hands its root to bind, which finds both children by id and throws if either
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.views.MyCardView;

import util.ViewFinder;

/***
 * Binding class for Card outer container
 * Contains the MyCardView and reference for MaterialTextView
 */
public final class CardItemBinding {
    public final MyCardView card;

    public final MaterialTextView label;

    public final ConstraintLayout root;

    public CardItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull MyCardView card,
            @NonNull MaterialTextView label) {
        this.root = root;
        this.card = card;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Giving the parent lets the inflater make layout params for that container without
        // attaching the root. A true attachToParent then adds the root by hand, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id naming that view, so the exception reports the first
        // one absent. card is checked before label.
        missingId: {
            id = R.id.card;
            MyCardView card = ViewFinder.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.label;
            MaterialTextView label = ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; it runs only after both
            // lookups succeed.
            return new CardItemBinding((ConstraintLayout) rootView, card, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

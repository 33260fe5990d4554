/*
 * Backs a list-style widget, such as a dropdown, with a list of DropdownItem entries, each shown
 * as a text label beside an image loaded through Coil. getView reuses the recycled view when the
 * widget passes one and inflates a layout otherwise, then binds the text and starts the image load
 * on every call.
 */
package app.ui.fonts;

import app.model.DropdownItem;

import coil.Coil;

import coil.request.ImageRequest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class IconTextAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Stored by reference, and getCount and getView read it live; each element must be a
     * DropdownItem, or getView throws a ClassCastException.
     */
    public final List items;

    public IconTextAdapter(Context mContext, List items) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(items, "items");
        this.context = mContext;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a previously returned row, so only the first use of a row pays
        // for inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(2131492980, parent, false);
            Intrinsics.checkNotNullExpressionValue(convertView, "inflate(...)");
        }
        DropdownItem item = (DropdownItem) this.items.get(position);
        // Both lookups run on every call because no holder caches them.
        TextView textView = (TextView) convertView.findViewById(2131297284);
        ImageView imageView = (ImageView) convertView.findViewById(2131296752);
        textView.setText(item.getText());
        Intrinsics.checkNotNull(imageView);
        Integer image = item.getImage();
        // The Integer is passed to Coil as request data, which Coil treats as a drawable resource
        // id; the load is asynchronous, so the image may appear after this row has been returned.
        Coil.imageLoader(imageView.getContext()).enqueue(new ImageRequest.Builder(imageView.getContext()).data(image).target(imageView).build());
        return convertView;
    }
}

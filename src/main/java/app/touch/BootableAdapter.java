/*
 * Backs a list view of game rows inflated from game_list_item, with one row for each entry in the
 * supplied list. getView reuses recycled rows through a GameViewHolder kept in the view tag, and
 * writes the row index into the holder's position text. Every row shares one
 * NoDataLongClickListener, which reaches the activity through the weak context reference.
 */
package app.touch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import compat.ActivityBase;

import java.lang.ref.WeakReference;
import java.util.List;

public final class BootableAdapter extends ArrayAdapter {
    /**
     * Held weakly so the adapter does not keep the activity reachable, so get() can return null
     * once the activity has been collected.
     */
    public final WeakReference<Context> contextRef;
    public final List items;
    public final int layoutResId;
    public final NoDataLongClickListener longClickListener;

    public BootableAdapter(ActivityBase activityBase, List list, androidx.activity.result.j_2 resultHandler) {
        super(activityBase, R.layout.game_list_item, list);
        this.items = list;
        this.layoutResId = R.layout.game_list_item;
        this.contextRef = new WeakReference<>(activityBase);
        this.longClickListener = new NoDataLongClickListener(this);
    }

    @Override
    public final int getCount() {
        // Reads the backing list directly, so the count always follows whatever that list
        // currently holds.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        androidx.activity.result.d_2.w(this.items.get(position));
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // The row position doubles as the item id, so ids are tied to positions rather than to
        // entries.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        GameViewHolder gameViewHolder;
        // A row is inflated only when no recycled view is offered. Inflating with a null parent
        // means the root's XML layout params are not applied.
        if (view == null) {
            view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutResId, null);
            gameViewHolder = new GameViewHolder(view.findViewById(R.id.childview));
            view.setTag(gameViewHolder);
        } else {
            // Recycled rows get the title made visible and the icon set back to the default boxart
            // before they are rebound.
            gameViewHolder = (GameViewHolder) view.getTag();
            gameViewHolder.title.setVisibility(View.VISIBLE);
            gameViewHolder.icon.setImageResource(R.drawable.boxart);
        }
        view.setOnLongClickListener(this.longClickListener);
        // Shows the row index as text; for example, position 3 displays "3".
        gameViewHolder.position.setText(String.valueOf(position));
        androidx.activity.result.d_2.w(this.items.get(position));
        return view;
    }
}

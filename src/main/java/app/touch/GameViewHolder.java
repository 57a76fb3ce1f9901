/*
 * Caches the icon, title and position views of one game row so a recycled row can be rebound
 * without new lookups.
 */
package app.touch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

public final class GameViewHolder {
    public final ImageView icon;
    public final View root;
    public final TextView title;
    public final TextView position;

    /**
     * Lookups run under the view passed in, which BootableAdapter supplies as the row's childview.
     */
    public GameViewHolder(View view) {
        this.root = view;
        this.icon = (ImageView) view.findViewById(R.id.game_icon);
        this.title = (TextView) view.findViewById(R.id.game_text);
        this.position = (TextView) view.findViewById(R.id.currentPosition);
    }
}

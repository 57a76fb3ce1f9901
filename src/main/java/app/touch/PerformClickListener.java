/*
 * List item listener that forwards an item click to the row view's own performClick, so the row's
 * click handling runs as if it had been tapped.
 */
package app.touch;

import android.view.View;
import android.widget.AdapterView;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;

public final class PerformClickListener implements AdapterView.OnItemClickListener {
    public PerformClickListener() {
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reading the field makes sure MainActivity is initialized.
        int clinitMarker = MainActivity.clinitMarker;
        // Position and id are ignored; only the clicked view is used.
        view.performClick();
    }
}

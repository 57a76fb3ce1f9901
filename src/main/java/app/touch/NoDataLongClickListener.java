/*
 * Long-press handler shared by every row of a BootableAdapter, showing a short toast through the
 * adapter's weakly held context.
 */
package app.touch;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class NoDataLongClickListener implements View.OnLongClickListener {
    public final BootableAdapter adapter;

    public NoDataLongClickListener(BootableAdapter bootableAdapter) {
        this.adapter = bootableAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        Toast.makeText((Context) this.adapter.contextRef.get(), "No data to display.", Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}

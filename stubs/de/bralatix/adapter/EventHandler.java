// Stands in for the de.bralatix.adapter data-binding RecyclerView adapter library, which no registry serves.
package de.bralatix.adapter;

import android.view.View;

/**
 * Receives an event on a view together with the item it shows.
 */
public interface EventHandler {
    void onEvent(View view, Object item);
}

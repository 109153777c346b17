/*
 * Callback for a click on a list row, given the clicked view and its position.
 */
package app.db;

import android.view.View;

interface ItemClickListener {

    void onItemClick(View view, int pos);
}

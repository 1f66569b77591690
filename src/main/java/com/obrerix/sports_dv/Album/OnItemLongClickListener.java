/*
 * Callback for a long press on a grid cell, given the adapter position.
 */
package com.obrerix.sports_dv.Album;

public interface OnItemLongClickListener {
    void onItemLongClick(int position);
}

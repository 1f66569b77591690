/*
 * Callback for a tap on a grid cell, given the adapter position.
 */
package com.obrerix.sports_dv.Album;

public interface OnItemClickListener {
    void onItemClick(int position);
}

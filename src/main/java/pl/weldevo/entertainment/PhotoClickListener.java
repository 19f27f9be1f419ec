/*
 * Callback carrying the position of a tapped photo; MainActivity implements it.
 */
package pl.weldevo.entertainment;

public interface PhotoClickListener {
    void onClickPhoto(int position);
}

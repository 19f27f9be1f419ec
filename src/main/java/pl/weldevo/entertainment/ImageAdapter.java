/*
 * Binds a list of Photo objects to image-only rows of a RecyclerView. Each row is the inflated
 * item_photo layout, which must be an ImageView for the cast to hold. Glide loads the photo's
 * image resource into that view, and a tap reports the row's position to the PhotoClickListener.
 * The adapter keeps the list reference it was given, so getItemCount reads the list's current size
 * at each call.
 */
package pl.weldevo.entertainment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows each photo's image in the home screen's list; a tap hands its position to the listener.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    private final List<Photo> photos;
    private final Context context;
    private final PhotoClickListener listener;

    public ImageAdapter(List<Photo> photos, Context context, PhotoClickListener listener) {
        this.photos = photos;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = (ImageView) LayoutInflater.from(context)
                .inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Glide.with(context)
                .load(photos.get(position).getUrlImage())
                .into(holder.image);
        // getAdapterPosition is read when the tap happens rather than capturing position at bind
        // time, so the listener gets the row's current place, or RecyclerView.NO_POSITION while
        // the row is being removed.
        holder.image.setOnClickListener(view -> listener.onClickPhoto(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}

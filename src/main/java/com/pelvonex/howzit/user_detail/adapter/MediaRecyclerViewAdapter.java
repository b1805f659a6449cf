/*
 * Shows a list of media thumbnail URLs as a grid or strip of image tiles, and sends every tile tap
 * to one callback. A holder built for the row_media layout gets its two image views bound through
 * ButterKnife. onBindViewHolder then chooses which of the two to show based only on the position.
 * The list and the listener are passed in by the caller and read on each bind. The adapter never
 * copies or changes them.
 */
package com.pelvonex.howzit.user_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvonex.howzit.R;

import java.util.ArrayList;

public class MediaRecyclerViewAdapter extends RecyclerView.Adapter<MediaRecyclerViewAdapter.ViewHolder> {

    private ArrayList<String> mediaThumbnail;
    private Context context;
    private ImageAdapterClickListener imageAdapterClickListener;

    public MediaRecyclerViewAdapter(Context context, ArrayList<String> mediaThumbnail, ImageAdapterClickListener imageAdapterClickListener) {
        this.context = context;
        this.mediaThumbnail = mediaThumbnail;
        this.imageAdapterClickListener = imageAdapterClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_media, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0 to 5 show a thumbnail loaded by Glide. Position 6 shows the "display all"
        // tile and loads no image. Any later position hides both views. For a list of 10 URLs,
        // that gives six thumbnails, one tile and three rows with nothing visible. Both
        // visibilities are set on every branch because RecyclerView reuses holders, so a holder
        // that last showed a thumbnail must not keep that state at a new position.
        if (position < 6) {
            holder.imageViewDisplayAllMedia.setVisibility(View.GONE);
            holder.imageViewMedia.setVisibility(View.VISIBLE);
            Glide.with(context).load(mediaThumbnail.get(position)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.imageViewMedia);
        } else {
            if (position == 6) {
                holder.imageViewDisplayAllMedia.setVisibility(View.VISIBLE);
                holder.imageViewMedia.setVisibility(View.GONE);
            } else {
                holder.imageViewDisplayAllMedia.setVisibility(View.GONE);
                holder.imageViewMedia.setVisibility(View.GONE);
            }
        }
        // Both views report the same callback with no position, so the receiver cannot tell which
        // tile was tapped. The listeners are set even on hidden views, but a view with GONE
        // visibility takes no taps.
        holder.imageViewMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageAdapterClickListener.onGalleryItemClick();
            }
        });

        holder.imageViewDisplayAllMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageAdapterClickListener.onGalleryItemClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count covers every URL, including those past position 6 that end up blank.
        return mediaThumbnail.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewMedia)
        ImageView imageViewMedia;
        @BindView(R.id.imageViewDisplayAllMedia)
        ImageView imageViewDisplayAllMedia;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public interface ImageAdapterClickListener {
        public void onGalleryItemClick();
    }
}

/*
 * Feeds a RecyclerView with chat images from a list that the caller owns and that is held by
 * reference, so the item count follows that list's size. Each row is inflated from the gallery
 * item layout, and ButterKnife binds its image view. On bind, the adapter asks the hosting
 * HomeActivity for a saved file under folderName that matches the item's file name. Glide loads
 * that file if one is found, or the item's remote URL if not. A tap reports the row's position to
 * the click listener.
 */
package com.pelvonex.howzit.chat.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.gallery.model.ChatImageModel;
import com.pelvonex.howzit.home.HomeActivity;

import java.io.File;
import java.util.ArrayList;

public class ChatGalleryRecylerViewAdapter extends RecyclerView.Adapter<ChatGalleryRecylerViewAdapter.ViewHolder> {
    private ArrayList<ChatImageModel> galleryArrayLists;
    private Context context;
    private ImageAdapterClickListener imageAdapterClickListener;
    private String folderName;

    /**
     * context must be a HomeActivity, because onBindViewHolder casts it to reach
     * getFolderImageFile.
     */
    public ChatGalleryRecylerViewAdapter(Context context, ArrayList<ChatImageModel> galleryArrayLists, ImageAdapterClickListener imageAdapterClickListener, String folderName) {
        this.context = context;
        this.galleryArrayLists = galleryArrayLists;
        this.imageAdapterClickListener = imageAdapterClickListener;
        this.folderName = folderName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_chat_list_gallery_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Prefer the locally saved copy, fall back to the remote URL
        File file = ((HomeActivity) context).getFolderImageFile(folderName, galleryArrayLists.get(position).getFileName());
        if (file != null) {
            Glide.with(context).load(file).into(viewHolder.imageViewRoom);
        } else {
            Glide.with(context).load(galleryArrayLists.get(position).getFileUrl()).into(viewHolder.imageViewRoom);
        }
        // Each bind sets a new listener on the reused view, replacing the one from the view's
        // earlier item, so a tap reports the position bound here.
        viewHolder.imageViewRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageAdapterClickListener.onImageClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return galleryArrayLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewRoom)
        ImageView imageViewRoom;

        public ViewHolder(View view) {
            super(view);
            // Fills imageViewRoom through ChatGalleryRecylerViewAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }

    public interface ImageAdapterClickListener {
        /**
         * Receives the adapter position of the tapped image, an index into the list passed to the
         * constructor.
         */
        void onImageClicked(int position);
    }
}

/*
 * RecyclerView adapter over the picker's shownFiles list. It keeps the reference it is given, so
 * the activity's in-place refills show after notifyDataSetChanged. Each bind fills the name, info
 * text and icon from the file, mirrors its selected flag in the checkbox and passes taps to
 * OnFilePickListener.
 */
package com.pelvonex.howzit.filepicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.filepicker.Util;
import com.pelvonex.howzit.filepicker.filter.entity.BaseFile;
import com.pelvonex.howzit.filepicker.filter.entity.VideoFile;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per found file: a video shows its first frame and duration, any other file the document
 * icon and its size. A tap on a row reports it to the picker, which keeps the selection.
 */
public class FilePickAdapter<T extends BaseFile> extends RecyclerView.Adapter<FilePickAdapter.ViewHolder> {
    private Context context;
    private ArrayList<T> files;
    private OnFilePickListener<T> listener;

    public FilePickAdapter(Context context, ArrayList<T> files, OnFilePickListener<T> listener) {
        this.context = context;
        // This is the same list object that the activity clears and refills.
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_file_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final T file = files.get(position);
        holder.textViewFileName.setText(file.getName());
        // Video rows show the duration, e.g. 125000 ms gives 125 s, shown as "02:05"; Glide loads
        // the image from the file path.
        if (file instanceof VideoFile) {
            holder.textViewFileInfo.setText(Util.getDurationString(((VideoFile) file).getDuration()));
            Glide.with(context).load(new File(file.getPath())).into(holder.imageViewFileIcon);
        } else {
            // Other rows show the size, e.g. 2097152 bytes is 2097152 / 1048576 = 2.0, shown as
            // "2.0 MB".
            holder.textViewFileInfo.setText(Util.getSizeString(file.getSize()));
            holder.imageViewFileIcon.setImageResource(R.drawable.icon_document);
        }
        // The checkbox only mirrors isSelected; the listener decides the selection, and the
        // activity refreshes the rows afterwards.
        holder.checkBoxSelected.setChecked(file.isSelected());
        // Set on every bind because rows are recycled; the final file captured here is the one the
        // row currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFileClicked(file);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Looks up the row's views once, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewFileIcon;
        TextView textViewFileName;
        TextView textViewFileInfo;
        CheckBox checkBoxSelected;

        ViewHolder(View view) {
            super(view);
            imageViewFileIcon = view.findViewById(R.id.imageViewFileIcon);
            textViewFileName = view.findViewById(R.id.textViewFileName);
            textViewFileInfo = view.findViewById(R.id.textViewFileInfo);
            checkBoxSelected = view.findViewById(R.id.checkBoxSelected);
        }
    }

    public interface OnFilePickListener<T> {
        void onFileClicked(T file);
    }
}

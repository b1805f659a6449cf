/*
 * Binds a list of recent-call entries to RecyclerView rows inflated from row_recent_call. Each row
 * shows an avatar, a name, a date-and-time text and two status icons. The adapter reads every
 * value straight from the list at bind time. Getters that return drawable resource IDs supply the
 * images, so a row holds no state of its own beyond its bound views.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.home_fragment.tab.call.RecentCallModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecentCallRecyclerViewAdapter extends RecyclerView.Adapter<RecentCallRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list is stored as given, not copied, so the caller's later changes to it show
     * up on the next bind.
     */
    private ArrayList<RecentCallModel> recentCallModelArrayList;
    private Context context;

    public RecentCallRecyclerViewAdapter(Context context, ArrayList<RecentCallModel> recentCallModelArrayList) {
        this.context = context;
        this.recentCallModelArrayList = recentCallModelArrayList;

    }

    /**
     * Only swaps the list reference. Rows already on screen keep their content until the
     * RecyclerView rebinds them.
     */
    public void notifyAdapter(ArrayList<RecentCallModel> recentCallModelArrayList) {
        this.recentCallModelArrayList = recentCallModelArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // passed so the row's layout params are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recent_call, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each getter result is used as a drawable resource ID, so it must name an existing
        // resource.
        holder.imageViewCallStatus.setImageResource(recentCallModelArrayList.get(position).getCallStatusThumbnail());
        holder.imageViewCallType.setImageResource(recentCallModelArrayList.get(position).getCallTypeThumbnail());
        holder.imageViewUser.setImageResource(recentCallModelArrayList.get(position).getUserImageThumanil());
        holder.textViewDateAndTime.setText(recentCallModelArrayList.get(position).getDateAndTime());
        holder.textViewName.setText(recentCallModelArrayList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list would fail here, so the constructor and notifyAdapter need a non-null list.
        return recentCallModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewUser)
        CircleImageView imageViewUser;
        @BindView(R.id.textViewName)
        TextView textViewName;
        @BindView(R.id.imageViewCallStatus)
        ImageView imageViewCallStatus;
        @BindView(R.id.textViewDateAndTime)
        TextView textViewDateAndTime;
        @BindView(R.id.imageViewCallType)
        ImageView imageViewCallType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView by ID. Each must exist in row_recent_call.
            ButterKnife.bind(this, itemView);
        }
    }


}

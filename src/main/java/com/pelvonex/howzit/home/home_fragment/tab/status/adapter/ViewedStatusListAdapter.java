/*
 * Turns a list of StatusArrayList entries into list rows, inflating a fresh row_recent_status on
 * each getView call. ButterKnife fills a ViewHolder through the generated binding, and Glide loads
 * the entry's image. A tap passes the row's position to the StatusAdapterClickListner given to the
 * constructor.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shares the row layout of the recent list. Each row shows the status's name, time and image and
 * reports its click.
 */
public class ViewedStatusListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Backing list, read by position in getCount and getView; a null list makes both throw.
     */
    private ArrayList<StatusArrayList> recentStatusArrayLists;
    private StatusAdapterClickListner statusAdapterClickListner;

    public ViewedStatusListAdapter(Context context, ArrayList<StatusArrayList> recentStatusArrayLists, StatusAdapterClickListner statusAdapterClickListner) {
        this.context = context;
        this.statusAdapterClickListner = statusAdapterClickListner;
        this.recentStatusArrayLists = recentStatusArrayLists;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list reference only; no redraw is requested from here.
     */
    public void notifyAdapter(ArrayList<StatusArrayList> recentStatusArrayLists) {
        this.recentStatusArrayLists = recentStatusArrayLists;
    }

    @Override
    public int getCount() {
        return recentStatusArrayLists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The passed convertView is not reused; each call inflates and binds a new row from the
        // layout shared with the recent-status adapter.
        convertView = layoutInflater.inflate(R.layout.row_recent_status, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        holder.textViewStatusUsername.setText(recentStatusArrayLists.get(position).getName());
        holder.textViewStatusUpdateTime.setText(recentStatusArrayLists.get(position).getCreatedAt());
        // Glide loads the image asynchronously into the circle view. Only the image is set here,
        // so the text preview and the status ring keep whatever state the layout gives them.
        Glide.with(context).load(recentStatusArrayLists.get(position).getStatusImages()).into(holder.imageViewStatus);
        // The captured position is the value onViewedStatusPositionClicked receives.
        holder.linearLayoutStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusAdapterClickListner.onViewedStatusPositionClicked(position);
            }
        });
        return convertView;


    }


    /**
     * Its method name differs from the recent adapter's listener, so one owner can implement both
     * interfaces and tell the two lists apart by the method called.
     */
    public interface StatusAdapterClickListner {
        void onViewedStatusPositionClicked(int position);
    }

    static class ViewHolder {
        @BindView(R.id.imageViewStatus)
        CircleImageView imageViewStatus;
        @BindView(R.id.textViewStatusUsername)
        TextView textViewStatusUsername;
        @BindView(R.id.textViewStatusUpdateTime)
        TextView textViewStatusUpdateTime;
        @BindView(R.id.linearLayoutStatus)
        LinearLayout linearLayoutStatus;

        /**
         * Binds only four views; the other views of the shared row are left untouched.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

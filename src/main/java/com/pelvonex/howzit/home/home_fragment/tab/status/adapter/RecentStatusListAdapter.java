/*
 * Turns a list of OtherStatusArrayList entries into rows for an AdapterView. Each getView call
 * inflates row_recent_status and lets ButterKnife fill a ViewHolder through its generated binding.
 * It then sets the segmented ring, the image or coloured-text preview, the name and the time from
 * the entry at that position. A tap on a row is passed back as that position to the
 * StatusAdapterClickListner given to the constructor, and the caller resolves the entry in its own
 * list.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.OtherStatusArrayList;
import com.pelvonex.howzit.utility.CircularStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecentStatusListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Backing list, read by position in getCount and in every getView; a null list makes both
     * throw.
     */
    private ArrayList<OtherStatusArrayList> recentStatusArrayLists;
    private StatusAdapterClickListner statusAdapterClickListner;

    public RecentStatusListAdapter(Context context, ArrayList<OtherStatusArrayList> recentStatusArrayLists, StatusAdapterClickListner statusAdapterClickListner) {
        this.context = context;
        this.statusAdapterClickListner = statusAdapterClickListner;
        this.recentStatusArrayLists = recentStatusArrayLists;
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the list reference; nothing here asks the list view to redraw.
     */
    public void notifyAdapter(ArrayList<OtherStatusArrayList> recentStatusArrayLists) {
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
        // A new row is inflated and bound on every call; the convertView passed in is replaced
        // rather than reused.
        convertView = layoutInflater.inflate(R.layout.row_recent_status, parent, false);
        ViewHolder holder = new ViewHolder(convertView);

        // One ring segment per detail entry, all in colorAccent: an entry with 3 details draws 3
        // segments.
        holder.circularStatusView.setPortionsCount(recentStatusArrayLists.get(position).getDetail().size());
        int color = (context.getResources().getColor(R.color.colorAccent));
        holder.circularStatusView.setPortionsColor(color);

        // Type is matched case-insensitively. A type other than image or text changes neither
        // preview's visibility, so both keep the visibility set in the freshly inflated layout.
        if (recentStatusArrayLists.get(position).getStatusType().equalsIgnoreCase("image")) {
            holder.layoutStoryBackground.setVisibility(View.GONE);
            holder.imageViewStatus.setVisibility(View.VISIBLE);
            Picasso.with(context).load(recentStatusArrayLists.get(position).getStatusImages()).into(holder.imageViewStatus);
        } else if (recentStatusArrayLists.get(position).getStatusType().equalsIgnoreCase("text")) {
            holder.imageViewStatus.setVisibility(View.GONE);
            holder.layoutStoryBackground.setVisibility(View.VISIBLE);
            String statusColor = recentStatusArrayLists.get(position).getStatusTextColor();
            // parseColor expects a colour string such as #1abc9c and throws
            // IllegalArgumentException for one it cannot parse.
            int backgroundColor = Color.parseColor(statusColor);
            holder.circleImageBackColor.setColorFilter(backgroundColor);
            holder.textViewStoryText.setText(recentStatusArrayLists.get(position).getStatusText());
        }

        holder.textViewStatusUsername.setText(recentStatusArrayLists.get(position).getName());
        holder.textViewStatusUpdateTime.setText(recentStatusArrayLists.get(position).getCreatedAt());
        // The listener captures this call's position, so a tap reports the index the row was bound
        // with.
        holder.linearLayoutStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusAdapterClickListner.onRecentStatusPositionClicked(position);
            }
        });
        return convertView;


    }


    /**
     * Implemented by the adapter's owner to react to a row tap; it receives the row's index in the
     * backing list.
     */
    public interface StatusAdapterClickListner {
        void onRecentStatusPositionClicked(int position);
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
        @BindView(R.id.textViewStoryText)
        TextView textViewStoryText;
        @BindView(R.id.layoutStoryBackground)
        RelativeLayout layoutStoryBackground;
        @BindView(R.id.circleImageBackColor)
        CircleImageView circleImageBackColor;
        @BindView(R.id.image_layout)
        RelativeLayout imageLayout;
        @BindView(R.id.circular_status_view)
        CircularStatusView circularStatusView;

        /**
         * ButterKnife.bind locates the generated ViewHolder_ViewBinding, which fills the annotated
         * fields from view; all nine ids must be present in the row layout.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Fills one row per StatusArrayList item. Each row shows either the status picture or a text
 * status on a tinted circle, along with its creation time and a delete icon. The content is chosen
 * by statusType, compared ignoring case: "image" shows the picture loaded by Picasso, and "text"
 * shows the text on a circle coloured from the parsed colour string. For any other type neither
 * view's visibility changes, so a recycled row keeps whatever it showed last. Delete taps are
 * reported to the listener with the row position. The list is held by reference and shared with
 * the caller.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MyStatusAdapter extends RecyclerView.Adapter<MyStatusAdapter.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list object itself, so removals made by the fragment show up here
     * directly.
     */
    private ArrayList<StatusArrayList> statusArrayLists;
    private MyStatusAdapterClickListener myStatusAdapterClickListener;

    public MyStatusAdapter(Context context, ArrayList<StatusArrayList> statusArrayList, MyStatusAdapterClickListener myStatusAdapterClickListener) {
        this.context = context;
        this.statusArrayLists = statusArrayList;
        this.myStatusAdapterClickListener = myStatusAdapterClickListener;
    }


    /**
     * This only swaps the reference. Nothing is redrawn until a notify method is called, which is
     * why the fragment calls notifyDataSetChanged next.
     */
    public void notifyAdapter(ArrayList<StatusArrayList> statusArrayLists) {
        this.statusArrayLists = statusArrayLists;
    }

    @Override
    public MyStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed only to give the row its layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.row_my_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyStatusAdapter.ViewHolder holder, final int position) {
        if (statusArrayLists.get(position).getStatusType().equalsIgnoreCase("image")) {
            holder.layoutStoryBackground.setVisibility(View.GONE);
            holder.imageViewMyStatus.setVisibility(View.VISIBLE);
            // Picasso loads the image asynchronously and places it into the circle view once it is
            // ready.
            Picasso.with(context).load(statusArrayLists.get(position).getStatusImages()).into(holder.imageViewMyStatus);
        } else if (statusArrayLists.get(position).getStatusType().equalsIgnoreCase("text")) {
            holder.imageViewMyStatus.setVisibility(View.GONE);
            holder.layoutStoryBackground.setVisibility(View.VISIBLE);

            // parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", for example "#FF0000"
            // gives opaque red 0xFFFF0000. Any other form throws IllegalArgumentException.
            int color = Color.parseColor(statusArrayLists.get(position).getStatusTextColor());
            // The parsed colour is applied as a colour filter on the background circle.
            holder.circleImageBackColor.setColorFilter(color);
            holder.textViewStoryText.setText(statusArrayLists.get(position).getStatusText());
        }

        // The creation time is shown as stored, with no formatting.
        holder.textViewMyStatusUpdateTime.setText(statusArrayLists.get(position).getCreatedAt());

        holder.imageViewDeleteOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This sends the position the row had when it was bound, and the fragment uses it
                // to index its list.
                myStatusAdapterClickListener.onStatusDeleteClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the current list, so it drops by one after the fragment removes an
        // item.
        return statusArrayLists.size();
    }



    public interface MyStatusAdapterClickListener {
        void onStatusDeleteClicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewMyStatus)
        CircleImageView imageViewMyStatus;
        @BindView(R.id.circleImageBackColor)
        CircleImageView circleImageBackColor;
        @BindView(R.id.textViewStoryText)
        TextView textViewStoryText;
        @BindView(R.id.layoutStoryBackground)
        RelativeLayout layoutStoryBackground;
        @BindView(R.id.textViewMyStatusUpdateTime)
        TextView textViewMyStatusUpdateTime;
        @BindView(R.id.imageViewDeleteOption)
        ImageView imageViewDeleteOption;
        @BindView(R.id.linearLayoutMyStatus)
        LinearLayout linearLayoutMyStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            // This fills the @BindView fields through the matching binding class, which requires
            // each id to be present in row_my_status.
            ButterKnife.bind(this, itemView);
        }
    }
}

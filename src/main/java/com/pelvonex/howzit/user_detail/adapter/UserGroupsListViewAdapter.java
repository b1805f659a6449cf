/*
 * Lists the groups a user belongs to in a ListView. Each row shows the group's image and name, and
 * a tap reports the row's index to a caller-supplied listener. getView builds a row from
 * row_user_group_list and binds its views with ButterKnife through the static holder. It reads the
 * name and image from the list entry at that position.
 */
package com.pelvonex.howzit.user_detail.adapter;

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
import com.pelvonex.howzit.user_detail.model.UserGroupArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UserGroupsListViewAdapter extends BaseAdapter {

    private ArrayList<UserGroupArrayList> groupArrayLists;
    private LayoutInflater layoutInflater;
    private UserGroupAdapterClickListner userGroupAdapterClickListner;
    private Context context;

    public UserGroupsListViewAdapter(Context context, ArrayList<UserGroupArrayList> groupArrayLists, UserGroupAdapterClickListner userGroupAdapterClickListner) {
        this.context = context;
        this.userGroupAdapterClickListner = userGroupAdapterClickListner;
        this.groupArrayLists = groupArrayLists;
        // The inflater is fetched once here and reused by every getView call.
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // getItem and getItemId below return fixed values, so callers must read groups from their
        // own list by the index passed to the listener.
        return groupArrayLists.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The view argument is ignored, and a new row and holder are built on each call.
        View rowView = layoutInflater.inflate(R.layout.row_user_group_list, parent, false);
        ViewHolder holder = new ViewHolder(rowView);

        // If the URL is null or fails to load, the same drawable shown as the placeholder is shown
        // instead.
        Glide.with(context).load(groupArrayLists.get(position).getGroupImage()).placeholder(R.drawable.image_user).error(R.drawable.image_user).into(holder.imageViewUser);
        holder.textViewUserName.setText(groupArrayLists.get(position).getGroupName());


        // The final position captured here is the index passed to onPositionClicked, for example 2
        // for the third row.
        holder.linearLayoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userGroupAdapterClickListner.onPositionClicked(position);
            }
        });


        return rowView;
    }


    static class ViewHolder {
        @BindView(R.id.textViewUserName)
        TextView textViewUserName;
        @BindView(R.id.textViewStatus)
        TextView textViewStatus;
        @BindView(R.id.imageViewUser)
        CircleImageView imageViewUser;
        @BindView(R.id.linearLayoutMember)
        LinearLayout linearLayoutMember;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface UserGroupAdapterClickListner {
        public void onPositionClicked(int position);
    }
}

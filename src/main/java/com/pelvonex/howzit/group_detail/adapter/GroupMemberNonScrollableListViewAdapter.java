/*
 * BaseAdapter that draws each member from groupMemberLists, a list held by reference and swappable
 * through notifyAdapter. getView loads the avatar with Glide, sets the name and the admin label,
 * and passes the row's position to the click listener. The listener must therefore index the same
 * list that the adapter shows.
 */
package com.pelvonex.howzit.group_detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.group_detail.model.GroupInfoMemberList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * ListView adapter for the members of a group: picture, name and an admin mark. A tap on a row is
 * reported by its position only.
 */
public class GroupMemberNonScrollableListViewAdapter extends BaseAdapter {

    private ArrayList<GroupInfoMemberList> groupMemberLists;
    private LayoutInflater layoutInflater;
    private GroupInfoMemberAdapterClickListner groupInfoMemberAdapterClickListner;
    private Context context;

    public GroupMemberNonScrollableListViewAdapter(Context context, ArrayList<GroupInfoMemberList> groupMemberLists, GroupInfoMemberAdapterClickListner groupInfoMemberAdapterClickListner) {
        this.context = context;
        this.groupMemberLists = groupMemberLists;
        this.groupInfoMemberAdapterClickListner = groupInfoMemberAdapterClickListner;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only replaces the list reference; the caller still calls notifyDataSetChanged.
     */
    public void notifyAdapter(ArrayList<GroupInfoMemberList> groupMemberLists) {
        this.groupMemberLists = groupMemberLists;
    }

    @Override
    public int getCount() {
        return groupMemberLists.size();
    }

    @Override
    public Object getItem(int position) {
        return groupMemberLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since no member id is used here.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row is inflated on each call, so nothing from a previously shown member is left
        // on it.
        View rowView = layoutInflater.inflate(R.layout.row_group_member, parent, false);
        CircleImageView imageViewUser = rowView.findViewById(R.id.imageViewUser);
        TextView textViewUserName = rowView.findViewById(R.id.textViewUserName);
        TextView textViewGroupAdmin = rowView.findViewById(R.id.textViewGroupAdmin);
        LinearLayout linearLayoutMember = rowView.findViewById(R.id.linearLayoutMember);

        // image_user shows while the avatar loads and stays when the avatar fails to load.
        Glide.with(context).load(groupMemberLists.get(position).getAvatar()).placeholder(R.drawable.image_user).error(R.drawable.image_user).into(imageViewUser);
        textViewUserName.setText(groupMemberLists.get(position).getUsername());
        // "1" marks a group admin.
        textViewGroupAdmin.setVisibility(groupMemberLists.get(position).getIsAdmin().equals("1") ? View.VISIBLE : View.GONE);

        // Only the member area is clickable; the captured position is reported as is, and the
        // listener looks it up in its own list.
        linearLayoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupInfoMemberAdapterClickListner.onPositionClicked(position);
            }
        });
        return rowView;
    }

    public interface GroupInfoMemberAdapterClickListner {
        void onPositionClicked(int position);
    }
}

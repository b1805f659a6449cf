/*
 * Shows the chosen contacts as rows inflated from row_select_contact, each with an avatar loaded
 * by Picasso and the other user's name. ButterKnife fills each ViewHolder's two views when the
 * holder is created, and onBindViewHolder then reads the contact at the row's position.
 */
package com.pelvonex.howzit.contact.group.create.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.model.ContactArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GroupCreateAdapter extends RecyclerView.Adapter<GroupCreateAdapter.ViewHolder> {

    /**
     * Kept by reference, so later changes to the caller's list show only after the adapter is
     * notified.
     */
    private ArrayList<ContactArrayList> contactArrayLists;
    private Context context;

    public GroupCreateAdapter(Context context, ArrayList<ContactArrayList> contactArrayLists) {
        this.context = context;
        this.contactArrayLists = contactArrayLists;
    }

    @Override
    public GroupCreateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_select_contact, parent, false);
        return new GroupCreateAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupCreateAdapter.ViewHolder holder, int position) {

        // Loads asynchronously, and a new load into the same image view replaces any pending one,
        // so a recycled row does not end up with an older avatar.
        Picasso.with(context).load(contactArrayLists.get(position).
                getAvatar()).into(holder.imageViewSelectedContact);
        holder.textViewSelected.setText(contactArrayLists.get(position).getOtherUserName());

    }

    @Override
    public int getItemCount() {
        return contactArrayLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewSelectedContact)
        CircleImageView imageViewSelectedContact;
        @BindView(R.id.textViewSelected)
        TextView textViewSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows contacts in a RecyclerView, with each row giving a contact's name, phone number and
 * avatar. A check mark appears only when that contact is flagged as selected. Row clicks pass the
 * row's adapter position to the ContactItemClickListner given at construction. Each bind and each
 * count reads the list the adapter currently holds.
 */
package com.pelvonex.howzit.contact.group.list.adapter;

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
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.model.ContactArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GroupContactAdapter extends RecyclerView.Adapter<GroupContactAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ContactArrayList> contactArrayLists;
    private ContactItemClickListner contactItemClickListner;



    public GroupContactAdapter(Context context, ArrayList<ContactArrayList> contactArrayLists, ContactItemClickListner contactItemClickListner) {
        this.context = context;
        this.contactArrayLists = contactArrayLists;
        this.contactItemClickListner = contactItemClickListner;

    }

    /**
     * This only swaps the backing list and calls no notify method, so the rows show the new data
     * only after the caller notifies the adapter.
     */
    public void notifiyAdapter(ArrayList<ContactArrayList> contactArrayLists) {
        this.contactArrayLists = contactArrayLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_group_contact, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.textViewUserName.setText(contactArrayLists.get(position).getOtherUserName());
        viewHolder.textViewPhoneNumber.setText(contactArrayLists.get(position).getPhone());
        // Picasso loads the avatar asynchronously, and a new load into a recycled view replaces
        // that view's earlier request.
        Picasso.with(context).load(contactArrayLists.get(position).getAvatar()).into(viewHolder.imageViewUser);
        // Visibility is set in both branches because holders are recycled. Otherwise a check mark
        // shown for a selected contact would stay on a later, unselected one.
        if (contactArrayLists.get(position).getItemSelected()) {
            viewHolder.imageViewChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageViewChecked.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return contactArrayLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewUserName)
        TextView textViewUserName;
        @BindView(R.id.textViewPhoneNumber)
        TextView textViewPhoneNumber;
        @BindView(R.id.imageViewChecked)
        ImageView imageViewChecked;
        @BindView(R.id.imageViewUser)
        CircleImageView imageViewUser;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.linearLayoutCart)
        public void onViewClicked() {
            // If the row was just removed, the position can be RecyclerView.NO_POSITION (-1), and
            // it is passed on unchanged.
            contactItemClickListner.onContactClicked(getAdapterPosition());
        }
    }

    public interface ContactItemClickListner {
        void onContactClicked(int position);
    }
}

/*
 * Shows one row per contact entry in a RecyclerView, with the avatar loaded by Picasso and the
 * name and phone as text. Rows are inflated from row_contact and bound through ButterKnife in
 * ViewHolder. A tap on a row's container reports the row's adapter position to the
 * ContactItemClickListner given at construction. getItemCount and onBindViewHolder both read the
 * list held here.
 */
package com.pelvonex.howzit.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.model.ContactArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ContactRecylerViewAdapter extends RecyclerView.Adapter<ContactRecylerViewAdapter.ViewHolder> {
    private  ArrayList<ContactArrayList> contactArrayLists;
    private Context context;
    private ContactItemClickListner contactItemClickListner;
    public ContactRecylerViewAdapter(Context context, ArrayList<ContactArrayList> contactArrayLists,ContactItemClickListner contactItemClickListner) {
        this.context = context;
        this.contactArrayLists = contactArrayLists;
        this.contactItemClickListner=contactItemClickListner;


    }
    public interface  ContactItemClickListner {
        void onContactClicked(int position);
    }
    /**
     * Only replaces the list reference and sends no change notification, so rows on screen are
     * rebound only when RecyclerView is told of the change.
     */
    public void notifyAdapter(ArrayList<ContactArrayList> contactArrayLists) {
        this.contactArrayLists = contactArrayLists;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the row gets layout params from the parent but is not added to
        // it, which RecyclerView does itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_contact, parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Picasso loads asynchronously; a recycled holder's image view gets its earlier pending
        // request replaced.
        Picasso.with(context).load(contactArrayLists.get(position).getAvatar()).into(holder.imageViewUser);
        holder.textViewUserName.setText(contactArrayLists.get(position).getOtherUserName());
        holder.textViewPhoneNumber.setText(contactArrayLists.get(position).getPhone());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return contactArrayLists.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewUser)
        CircleImageView imageViewUser;
        @BindView(R.id.textViewUserName)
        TextView textViewUserName;
        @BindView(R.id.textViewPhoneNumber)
        TextView textViewPhoneNumber;
        @BindView(R.id.linearLayoutCart)
        LinearLayout linearLayoutCart;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linearLayoutCart)
        public void onViewClicked() {

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is removed or
            // the data is mid-update, so the listener can receive -1.
            contactItemClickListner.onContactClicked(getAdapterPosition());
        }
    }
}

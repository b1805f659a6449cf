/*
 * Lists contacts in a RecyclerView for choosing group participants. Selected contacts get a check
 * mark, and contacts already in the group are greyed out with a note instead of a phone number.
 * Taps on a row go through the holder's onViewClicked to the ContactItemClickListener with the row
 * position, except for contacts already added. Binding and click handling both read the list the
 * adapter currently holds.
 */
package com.pelvonex.howzit.group_detail.add_participant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class GroupAddParticipantAdapter extends RecyclerView.Adapter<GroupAddParticipantAdapter.ViewHolder> {

    /**
     * Read when a row is bound and when it is tapped, and sized by getItemCount.
     */
    private ArrayList<ContactArrayList> contactArrayLists;
    private Context context;

    private ContactItemClickListener contactItemClickListner;

    public GroupAddParticipantAdapter(Context context, ArrayList<ContactArrayList> contactArrayLists,
                                      ContactItemClickListener contactItemClickListner) {

        this.context = context;
        this.contactArrayLists = contactArrayLists;
        this.contactItemClickListner = contactItemClickListner;

    }

    /**
     * Only swaps the list reference. The caller must still call one of RecyclerView's notify
     * methods for the visible rows to be redrawn.
     */
    public void notifyAdapter(ArrayList<ContactArrayList> contactArrayLists) {
        this.contactArrayLists = contactArrayLists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_group_add_participant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.textViewUserName.setText(contactArrayLists.get(position).getOtherUserName());

        // Picasso loads the avatar asynchronously into the row's image view.
        Picasso.with(context)
                .load(contactArrayLists.get(position).getAvatar())
                .into(holder.imageViewUser);

        // Visibility is set in both branches because holders are recycled. Without the GONE
        // branch, a reused row would keep the previous contact's check mark.
        if (contactArrayLists.get(position).getItemSelected()) {
            holder.imageViewChecked.setVisibility(View.VISIBLE);
        } else {
            holder.imageViewChecked.setVisibility(View.GONE);
        }

        // The colour and second line are also reset in both branches for recycled rows. For
        // example, a row that last showed an added contact would otherwise stay grey with the
        // note.
        if (contactArrayLists.get(position).getAdded()) {
            holder.textViewUserName.setTextColor(context.getResources().getColor(R.color.tint_line_color));
            holder.textViewPhoneNumber.setText("Already added to the Group.");
        } else {
            holder.textViewUserName.setTextColor(context.getResources().getColor(R.color.black));
            holder.textViewPhoneNumber.setText(contactArrayLists.get(position).getPhone());
        }

    }

    @Override
    public int getItemCount() {
        return contactArrayLists.size();
    }

    /**
     * An inner, non-static class, so the click handler can read the adapter's current list and
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageViewUser)
        CircleImageView imageViewUser;
        @BindView(R.id.textViewUserName)
        TextView textViewUserName;
        @BindView(R.id.textViewPhoneNumber)
        TextView textViewPhoneNumber;
        @BindView(R.id.imageViewChecked)
        ImageView imageViewChecked;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linearLayoutCart)
        public void onViewClicked() {

            // Taps on contacts already in the group are ignored. Other taps report the row's
            // position in the adapter's current list.
            if (!contactArrayLists.get(getAdapterPosition()).getAdded()) {
                contactItemClickListner.onContactClicked(getAdapterPosition());
            }

        }
    }

    /**
     * Implemented by the screen to handle taps on contacts that are not yet in the group.
     */
    public interface ContactItemClickListener {
        void onContactClicked(int position);
    }

}

/*
 * Shows the list of possible forward targets. onBindViewHolder draws each row from its element's
 * name, phone, avatar and selected flag. A tap on a row sends the row's adapter position to the
 * listener. notifyAdapter swaps in a new list without redrawing, so whoever changes the data also
 * triggers the refresh.
 */
package com.pelvonex.howzit.chat.msg_forward.adapter;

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

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.model.ContactArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Backs the forward target list: each row shows one chat, group or contact with its name, phone
 * and avatar, plus a check mark when it is the selected target.
 */
public class MessageForwardAdapter extends RecyclerView.Adapter<MessageForwardAdapter.ViewHolder> {

    private Context context;
    /**
     * The list is held by reference, so changes to its elements show up on the next bind.
     */
    private ArrayList<ContactArrayList> forwardArrayList;
    private ForwardItemClickListener forwardItemClickListener;

    public MessageForwardAdapter(Context context, ArrayList<ContactArrayList> forwardArrayList, ForwardItemClickListener forwardItemClickListener) {
        this.context = context;
        this.forwardArrayList = forwardArrayList;
        this.forwardItemClickListener = forwardItemClickListener;
    }

    /**
     * Swaps the backing list only; the caller notifies the RecyclerView itself.
     */
    public void notifyAdapter(ArrayList<ContactArrayList> forwardArrayList) {
        // getItemCount reads the new list straight away, even before the RecyclerView is told to
        // redraw.
        this.forwardArrayList = forwardArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent but not attached, as RecyclerView requires for item views.
        View view = LayoutInflater.from(context).inflate(R.layout.row_message_forward, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.textViewUserName.setText(forwardArrayList.get(position).getOtherUserName());
        viewHolder.textViewPhoneNumber.setText(forwardArrayList.get(position).getPhone());
        // image_user is shown while the avatar loads and again if the load fails.
        Glide.with(context).load(forwardArrayList.get(position).getAvatar()).placeholder(R.drawable.image_user).error(R.drawable.image_user).into(viewHolder.imageViewUser);
        // Both branches are needed because holders are recycled.
        if (forwardArrayList.get(position).getItemSelected()) {
            viewHolder.imageViewChecked.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageViewChecked.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the current list's size, so it follows any list swapped in by
        // notifyAdapter.
        return forwardArrayList.size();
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
            // Views are looked up once per holder here, not on every bind.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.linearLayoutForwardItem)
        public void onViewClicked() {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's data changed
            // and layout has not caught up, and that value is passed on unchanged.
            forwardItemClickListener.onForwardItemClicked(getAdapterPosition());
        }
    }

    /**
     * Receives the tapped row's position in the adapter's current list.
     */
    public interface ForwardItemClickListener {
        void onForwardItemClicked(int position);
    }
}

/*
 * Binds each RecentChatArrayList to a row_recent_chat row and forwards touches to the host's
 * RecentChatClickLisnter. The adapter never sets a row's selected flag itself. It only reads
 * isSelected() to show the check mark and leaves it to the listener to store each change.
 * Selection mode lives in isLongPressed, which the long-press handler and the tap handler share. A
 * long press turns it on, and only notifyAdapter turns it off, so the host must pass false there
 * to leave selection mode.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.BaseActivity;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Recent chat rows: avatar, name, last message and its time, and a check mark on selected rows. A long press starts selection
 * mode; while it is on, a tap toggles the row instead of opening the chat.
 */
public class RecentChatRecyclerViewAdapter extends RecyclerView.Adapter<RecentChatRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private ArrayList<RecentChatArrayList> recentChatArrayLists;
    private RecentChatClickLisnter recentChatClickLisnter;
    /**
     * Starts false, so taps open chats until the first long press; nothing in this class resets it
     * except notifyAdapter.
     */
    private boolean isLongPressed = false;

    /**
     * context is used both to inflate rows and as the Glide request owner.
     */
    public RecentChatRecyclerViewAdapter(Context context, ArrayList<RecentChatArrayList> recentChatArrayLists, RecentChatClickLisnter recentChatClickLisnter) {
        this.context = context;
        this.recentChatArrayLists = recentChatArrayLists;
        this.recentChatClickLisnter = recentChatClickLisnter;
    }

    /**
     * The host owns the list's selection state; onChatClickedAfterLongPress receives the state the
     * row should switch to, not its current one.
     */
    public interface RecentChatClickLisnter {
        void onRecentChatItemClicked(int position);

        void onRecentChatLongPressed(int position);

        void onChatClickedAfterLongPress(int position, boolean isSelected);

        void onImageClicked(int position);
    }

    /**
     * Swaps the list and sets selection mode. The caller still calls notifyDataSetChanged().
     */
    public void notifyAdapter(ArrayList<RecentChatArrayList> recentChatArrayLists, boolean isLongPressed) {
        this.recentChatArrayLists = recentChatArrayLists;
        this.isLongPressed = isLongPressed;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_recent_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecentChatArrayList recentChat = recentChatArrayLists.get(position);
        holder.textViewUserName.setText(recentChat.getDisplayName());
        holder.textViewMessage.setText(recentChat.getMessage());
        holder.textViewTime.setText(BaseActivity.getTimeForChatMessage(recentChat.getDateTime()));
        // icon_user shows while the thumb loads and stays if the load fails.
        Glide.with(context).load(recentChat.getThumb()).placeholder(R.drawable.icon_user).error(R.drawable.icon_user).into(holder.imageViewUser);
        // Both branches are set because rows are recycled; a reused row would otherwise keep the
        // check mark of the item it showed before.
        holder.imageViewChecked.setVisibility(recentChat.isSelected() ? View.VISIBLE : View.GONE);

        // The listener is attached again on every bind and reads holder.getAdapterPosition() at
        // press time, so it reports the row's current index even if items moved after binding.
        holder.linearLayoutRecentChat.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the first long press starts selection mode; later rows are picked by taps.
                if (!isLongPressed) {
                    isLongPressed = true;
                    recentChatClickLisnter.onRecentChatLongPressed(holder.getAdapterPosition());
                    // Only the pressed row is redrawn; its check mark appears only if the listener
                    // has already marked that item selected.
                    notifyItemChanged(holder.getAdapterPosition());
                }
                // Returning true in both branches consumes the long press, so no ordinary click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return recentChatArrayLists.size();
    }

    /**
     * Non-static so the click handler can read the adapter's isLongPressed and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayoutRecentChat)
        LinearLayout linearLayoutRecentChat;
        @BindView(R.id.imageViewUser)
        CircleImageView imageViewUser;
        @BindView(R.id.textViewUserName)
        TextView textViewUserName;
        @BindView(R.id.textViewMessage)
        TextView textViewMessage;
        @BindView(R.id.textViewTime)
        TextView textViewTime;
        @BindView(R.id.imageViewChecked)
        ImageView imageViewChecked;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.linearLayoutRecentChat, R.id.imageViewUser})
        public void onViewClicked(View view) {
            int position = getAdapterPosition();
            switch (view.getId()) {
                case R.id.linearLayoutRecentChat:
                    // In selection mode the listener gets the row's new state.
                    if (isLongPressed) {
                        // The listener must store the new flag before notifyItemChanged redraws
                        // the row, e.g. a selected row passes false and is redrawn without its
                        // check mark.
                        recentChatClickLisnter.onChatClickedAfterLongPress(position, !recentChatArrayLists.get(position).isSelected());
                        notifyItemChanged(position);
                    } else {
                        recentChatClickLisnter.onRecentChatItemClicked(position);
                    }
                    break;
                case R.id.imageViewUser:
                    // Avatar taps go to onImageClicked whether or not selection mode is on.
                    recentChatClickLisnter.onImageClicked(position);
                    break;
            }
        }
    }
}

/*
 * Filters a list of recent chats by display name as the user types and shows the matches in a
 * RecyclerView. The full list arrives through the fragment arguments, and onCreateView copies it
 * into temporaryList and builds the adapter. The text watcher then either filters that list or
 * restores it. Row and image clicks look up the tapped entry by position in temporaryList, so that
 * list must always match what the adapter shows. Navigation goes through the attached context,
 * which is cast to HomeActivity.
 */
package com.pelvonex.howzit.home.home_fragment.tab.chat.recent_chat_search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.chat.ChatFragment;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.chat.adapter.RecentChatRecyclerViewAdapter;
import com.pelvonex.howzit.home.home_fragment.tab.chat.model.RecentChatArrayList;
import com.pelvonex.howzit.user_detail.view_image.UserVIewImageActivity;

import java.util.ArrayList;

public class RecentChatSearchFragment extends Fragment implements RecentChatRecyclerViewAdapter.RecentChatClickLisnter {
    public static final String TAG = RecentChatSearchFragment.class.getSimpleName();

    @BindView(R.id.recyclerViewRecentChatSearch)
    RecyclerView recyclerViewRecentChatSearch;
    Unbinder unbinder;
    private View view;

    /**
     * Full, unfiltered list read from the arguments; this class never changes it and uses it as
     * the source for every filter and reset.
     */
    ArrayList<RecentChatArrayList> recentChatArrayLists;
    /**
     * Entries the adapter currently shows; the click handlers index into it, so it is replaced or
     * refilled together with every notifyAdapter call.
     */
    ArrayList<RecentChatArrayList> temporaryList;
    private RecentChatRecyclerViewAdapter recentChatRecyclerViewAdapter;


    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.imageViewCancel)
    ImageView imageViewCancel;
    private Context context;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public RecentChatSearchFragment() {
        // Required empty public constructor
    }


    /**
     * The list is stored as a Serializable argument so the fragment can be recreated with it;
     * onCreate reads it back under the same key.
     */
    public static RecentChatSearchFragment newInstance(ArrayList<RecentChatArrayList> param1) {
        RecentChatSearchFragment fragment = new RecentChatSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the list stays null, and the addAll in onCreateView needs it, so
            // create this fragment through newInstance.
            recentChatArrayLists = (ArrayList<RecentChatArrayList>) getArguments().getSerializable(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_recent_chat_search, container, false);
        unbinder = ButterKnife.bind(this, view);
        temporaryList = new ArrayList<>();
        // A copy is taken so that clearing temporaryList later leaves the source list intact.
        temporaryList.addAll(recentChatArrayLists);
        // The adapter starts with the full source list; later changes reach it through
        // notifyAdapter with temporaryList.
        setAdapter();

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the cancel icon and filters on the trimmed text, so "
                // An " filters on "an". Text made only of spaces trims to "", which every name
                // contains, so all entries stay listed.
                if (s.length() > 0) {
                    imageViewCancel.setVisibility(View.VISIBLE);
                    filterData(s.toString().trim());
                } else {
                    imageViewCancel.setVisibility(View.GONE);
                    temporaryList.clear();
                    temporaryList.addAll(recentChatArrayLists);
                    recentChatRecyclerViewAdapter.notifyAdapter(temporaryList,false);
                    recentChatRecyclerViewAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        return view;

    }


    /**
     * Matching ignores case and looks for the query anywhere in the display name, so "an" matches
     * both "Dan" and "Anna".
     */
    private void filterData(String query) {
        query = query.toLowerCase();
        temporaryList.clear();
        // A fresh list replaces temporaryList, so the click handlers see exactly the matches
        // passed to the adapter below.
        temporaryList = new ArrayList<>();
        for (RecentChatArrayList recentChat : recentChatArrayLists) {
            if(recentChat.getDisplayName().toLowerCase().contains(query)){
                temporaryList.add(recentChat);
            }

        }
        recentChatRecyclerViewAdapter.notifyAdapter(temporaryList,false);
        recentChatRecyclerViewAdapter.notifyDataSetChanged();
    }


    private void setAdapter() {
        // onAttach runs before onCreateView, so context is already set when the adapter is built.
        recentChatRecyclerViewAdapter = new RecentChatRecyclerViewAdapter(context, recentChatArrayLists, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        if (recyclerViewRecentChatSearch != null) {
            recyclerViewRecentChatSearch.setLayoutManager(linearLayoutManager);
            recyclerViewRecentChatSearch.setAdapter(recentChatRecyclerViewAdapter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view references bound in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void onRecentChatItemClicked(int position) {

        // Group chats open with the group ID and an empty receiver ID; one-to-one chats open with
        // the receiver ID and an empty group ID.
        if (temporaryList.get(position).getIsGroup().equals("1")) {
            ((HomeActivity) context).replaceFragmentFragment(ChatFragment.newInstance(temporaryList.get(position).getThumb(), temporaryList.get(position).getDisplayName(), "", temporaryList.get(position).getIsGroup(), temporaryList.get(position).getGroupId(),temporaryList.get(position).getIsBlock()), ChatFragment.TAG,true);

        }else{
            ((HomeActivity) context).replaceFragmentFragment(ChatFragment.newInstance(temporaryList.get(position).getThumb(), temporaryList.get(position).getDisplayName(), temporaryList.get(position).getReceiverId(),temporaryList.get(position).getIsGroup(), "",temporaryList.get(position).getIsBlock()), ChatFragment.TAG,true);
        }

    }

    @Override
    public void onImageClicked(int position) {

        // get throws for a position outside the list, so this check only covers null entries.
        if (temporaryList.get(position) != null) {
            startActivity(new Intent(context, UserVIewImageActivity.class)
                    .putExtra("AvatarFileName", temporaryList.get(position).getFilename())
                    .putExtra("AvatarThumbnail", temporaryList.get(position).getThumb())
                    .putExtra("UserName", temporaryList.get(position).getDisplayName())
                    .putExtra("UserImage", temporaryList.get(position).getAvatar()));
        }


    }

    @OnClick({R.id.imageViewBackButton, R.id.imageViewCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBackButton:
                getActivity().onBackPressed();
                break;
            // setText("") also triggers the watcher's empty-text branch, which performs the same
            // reset.
            case R.id.imageViewCancel:
                imageViewCancel.setVisibility(View.GONE);
                editTextSearch.setText("");
                editTextSearch.setHint("Search...");
                temporaryList.clear();
                temporaryList.addAll(recentChatArrayLists);
                recentChatRecyclerViewAdapter.notifyAdapter(temporaryList,false);
                recentChatRecyclerViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Long presses and multi-select have no effect on search results.
     */
    @Override
    public void onRecentChatLongPressed(int position) {

    }

    @Override
    public void onChatClickedAfterLongPress(int position, boolean isSelected) {

    }
}

/*
 * Lets the user pick group members from a contact list passed in the arguments, filter that list
 * by name, and open GroupCreateFragment with the picked contacts. Two lists hold the same contact
 * objects: contactArrayLists is the full list and tempArrayList is what the adapter shows. The
 * selection flag lives on each contact, so toggling a filtered row also marks it in the full list,
 * and the count and the final pick read the full list. onCreate reads the list, onCreateView binds
 * views and builds the adapter, and onDestroyView unbinds.
 */
package com.pelvonex.howzit.contact.group.list;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.group.create.GroupCreateFragment;
import com.pelvonex.howzit.contact.group.list.adapter.GroupContactAdapter;
import com.pelvonex.howzit.contact.model.ContactArrayList;
import com.pelvonex.howzit.home.HomeActivity;

import java.util.ArrayList;

public class GroupContactFragment extends Fragment implements GroupContactAdapter.ContactItemClickListner {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.imageViewBackbutton)
    ImageView imageViewBackbutton;
    @BindView(R.id.linearLayoutUserView)
    LinearLayout linearLayoutUserView;
    @BindView(R.id.imageViewSearch)
    ImageView imageViewSearch;
    @BindView(R.id.linearLayoutMainHeader)
    LinearLayout linearLayoutMainHeader;
    @BindView(R.id.imageViewBackButtonSearch)
    ImageView imageViewBackButtonSearch;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.linearLayoutSearch)
    LinearLayout linearLayoutSearch;
    @BindView(R.id.recyclerViewGroupContact)
    RecyclerView recyclerViewGroupContact;
    @BindView(R.id.textViewSelected)
    TextView textViewSelected;
    @BindView(R.id.recyclerViewSelectedContact)
    RecyclerView recyclerViewSelectedContact;
    @BindView(R.id.fab)
    FloatingActionButton fab;

    private View view;
    private Context context;
    /**
     * Full contact list from the arguments; the base for counting, picking and resetting the
     * filter.
     */
    private ArrayList<ContactArrayList> contactArrayLists;
    /**
     * Rows currently shown: either a copy of the full list or the result of the last filter.
     */
    private ArrayList<ContactArrayList> tempArrayList = new ArrayList<>();

    private GroupContactAdapter groupContactAdapter;
    private String mParam2;

    public static final String TAG = GroupContactFragment.class.getSimpleName();
    private boolean isSearchViewOpen = false;

    public static GroupContactFragment newInstance(ArrayList<ContactArrayList> contactArrayLists) {
        GroupContactFragment fragment = new GroupContactFragment();
        Bundle args = new Bundle();
        // The list travels as a Serializable, so its elements must be Serializable for the
        // arguments to be saved.
        args.putSerializable(ARG_PARAM1, contactArrayLists);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast; the field stays null if no list was stored under this key.
            contactArrayLists = (ArrayList<ContactArrayList>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group_contact, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Starts with the prompt text, since no count has been computed yet.
        updateTextView(0);
        setAdapter();
        return view;
    }

    private void updateTextView(int selectedCount) {

        if (selectedCount > 0) {
            // For example, 2 picked out of 10 contacts shows "2 to 10 Selected ".
            textViewSelected.setText(selectedCount + " to " + contactArrayLists.size() + " Selected ");
        } else {
            textViewSelected.setText("Add Group Member");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the HomeActivity casts on the fab and for the adapter's context.
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch them until the next
        // onCreateView.
        unbinder.unbind();
    }

    private void setAdapter() {
        // Throws NullPointerException if no list was passed in the arguments. With an empty list
        // the adapter is not attached and the list stays blank.
        tempArrayList.addAll(contactArrayLists);
        groupContactAdapter = new GroupContactAdapter(context, tempArrayList,this);
        if (tempArrayList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            if (recyclerViewGroupContact != null) {
                recyclerViewGroupContact.setLayoutManager(layoutManager);
                recyclerViewGroupContact.setAdapter(groupContactAdapter);
            }
        }
        // The search listener is added once each time the view is created.
        doSearch();
    }


    @OnClick({R.id.imageViewBackbutton, R.id.imageViewSearch, R.id.imageViewBackButtonSearch, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBackbutton:
                getActivity().onBackPressed();
                break;

            case R.id.imageViewSearch:
                linearLayoutMainHeader.setVisibility(View.GONE);
                linearLayoutSearch.setVisibility(View.VISIBLE);
                isSearchViewOpen = false;
                break;

            case R.id.imageViewBackButtonSearch:
                isSearchViewOpen = false;
                linearLayoutMainHeader.setVisibility(View.VISIBLE);
                linearLayoutSearch.setVisibility(View.GONE);
                // Closing search refills the shown list in place with every contact and redraws.
                tempArrayList.clear();
                tempArrayList.addAll(contactArrayLists);
                groupContactAdapter.notifiyAdapter(tempArrayList);
                groupContactAdapter.notifyDataSetChanged();
                break;

            case R.id.fab:

                ArrayList<ContactArrayList> selectedArrayList = new ArrayList<>();
                // Scans the full list, not the shown rows, so picks hidden by an active filter are
                // included.
                for (int i = 0; i < contactArrayLists.size(); i++) {
                    if (contactArrayLists.get(i).getItemSelected()) {
                        selectedArrayList.add(contactArrayLists.get(i));
                    }
                }

                // With no picks, a toast is shown and no fragment is opened.
                if (selectedArrayList.size() != 0) {
                    ((HomeActivity) context).addFragmentWithoutAnimation(GroupCreateFragment.newInstance(selectedArrayList), GroupCreateFragment.TAG, true);
                }else {
                    ((HomeActivity)context).showToast("Atleast 1 contact must be selected");
                }

                break;
        }
    }

    @Override
    public void onContactClicked(int position) {
        // position indexes the shown rows, so during a filter it differs from the contact's place
        // in the full list; the flag is flipped on the shared object.
        if (tempArrayList.get(position).getItemSelected()) {
            tempArrayList.get(position).setItemSelected(false);


        } else {
            tempArrayList.get(position).setItemSelected(true);

        }

        // Counts selections among all rows, so contacts hidden by a filter still count.
        int selectedCount =0;
        for (int i=0;i<contactArrayLists.size();i++){
            if (contactArrayLists.get(i).getItemSelected()){
                selectedCount++;
            }
        }

        // Passes the current shown list to the adapter and redraws every row.
        groupContactAdapter.notifiyAdapter(tempArrayList);
        groupContactAdapter.notifyDataSetChanged();

        updateTextView(selectedCount);
    }

    private void doSearch() {
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows every contact again. Otherwise the trimmed text filters, and
                // text made only of spaces trims to an empty query, which every name contains.
                if (s.length() > 0) {
                    filterData(s.toString().trim());
                } else {
                    tempArrayList.clear();
                    tempArrayList.addAll(contactArrayLists);
                    groupContactAdapter.notifiyAdapter(tempArrayList);
                    groupContactAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void filterData(String query) {
        query = query.toLowerCase();
        // Builds a new list rather than clearing the old one, and later resets and clicks act on
        // this new list.
        tempArrayList = new ArrayList<>();
        for (ContactArrayList contact : contactArrayLists) {
            String text = contact.getOtherUserName().toLowerCase();
            // Case-insensitive substring match: the query "an" matches both "Anna" and "Dan".
            if (text.contains(query)) {
                tempArrayList.add(contact);
            }
        }

        groupContactAdapter.notifiyAdapter(tempArrayList);
        groupContactAdapter.notifyDataSetChanged();
    }
}

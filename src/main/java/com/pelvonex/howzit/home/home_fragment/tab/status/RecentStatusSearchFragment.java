/*
 * Shows a searchable list of other users' statuses and opens the status viewer for a tapped row.
 * newInstance stores a StatusData in the arguments, onCreate reads it back, and onCreateView
 * copies its other statuses into a full list and a shown list before it sets up the search box.
 * Each text change either filters the full list by name or restores all of it, then pushes the
 * result to the adapter. The cancel icon does the same restore. A row tap builds a new StatusData
 * around the list currently shown, so the viewer's position matches the row the user saw.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.adapter.RecentStatusListAdapter;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.OtherStatusArrayList;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusData;
import com.pelvonex.howzit.home.home_fragment.tab.status.status_view.StatusViewFragment;
import com.pelvonex.howzit.utility.NonScrollListView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecentStatusSearchFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecentStatusSearchFragment extends Fragment implements RecentStatusListAdapter.StatusAdapterClickListner {

    public static final String TAG = RecentStatusSearchFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * This is read from the arguments in onCreate. The two lists below are separate ArrayLists
     * copied from it, so filtering does not touch it.
     */
    StatusData data;
    @BindView(R.id.imageViewBackButton)
    ImageView imageViewBackButton;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.imageViewCancel)
    ImageView imageViewCancel;
    @BindView(R.id.recyclerViewRecentCallSearch)
    NonScrollListView recyclerViewRecentCallSearch;
    Unbinder unbinder;
    private View view;
    private Context context;
    /**
     * recentStatusArrayLists keeps every status. temporaryList is what the adapter currently
     * shows, and it is the list that row positions index into.
     */
    private ArrayList<OtherStatusArrayList> recentStatusArrayLists, temporaryList;
    private RecentStatusListAdapter recentStatusListAdapter;
    private String mParam1;
    private String mParam2;

    public RecentStatusSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RecentStatusSearchFragment.
     */

    public static RecentStatusSearchFragment newInstance(StatusData data) {
        RecentStatusSearchFragment fragment = new RecentStatusSearchFragment();
        Bundle args = new Bundle();
        // The StatusData is stored as a Serializable, so the fragment can be rebuilt from its
        // arguments.
        args.putSerializable(ARG_PARAM1, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (StatusData) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_recent_status_search, container, false);
        unbinder = ButterKnife.bind(this, view);

        recentStatusArrayLists = new ArrayList<>();
        recentStatusArrayLists.addAll(data.getOtherStatus());

        temporaryList = new ArrayList<>();
        temporaryList.addAll(recentStatusArrayLists);

        // setAdapter hands the adapter the context stored by onAttach, which the fragment
        // lifecycle runs before onCreateView.
        setAdapter();

        //editText text change listener
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Any non-empty text filters, even text made only of blanks. For "  " the trimmed
                // query is "", which every name contains, so all rows stay visible and the cancel
                // icon is shown.
                if (charSequence.length() > 0) {
                    imageViewCancel.setVisibility(View.VISIBLE);
                    filterData(charSequence.toString().trim());
                } else {
                    imageViewCancel.setVisibility(View.GONE);
                    // Deleting the text back to empty restores the full list, the same way the
                    // cancel icon does.
                    temporaryList.clear();
                    temporaryList.addAll(recentStatusArrayLists);
                    recentStatusListAdapter.notifyAdapter(temporaryList);
                    recentStatusListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        return view;
    }

    //set adapter
    private void setAdapter() {
        // The adapter starts on the full list. Later updates give it temporaryList through
        // notifyAdapter.
        recentStatusListAdapter = new RecentStatusListAdapter(context, recentStatusArrayLists, this);

        if (recyclerViewRecentCallSearch != null) {
            recyclerViewRecentCallSearch.setAdapter(recentStatusListAdapter);
        }
    }

    //filter statuses by name
    private void filterData(String query) {
        // Matching is a case-insensitive substring test. With the names Anna, Ben and Hanna, the
        // query "AN" becomes "an" and keeps Anna and Hanna.
        query = query.toLowerCase();
        temporaryList.clear();
        // temporaryList is replaced by a new object instead of being refilled. After
        // notifyAdapter, both the adapter and later row taps use this new list.
        temporaryList = new ArrayList<>();
        for (OtherStatusArrayList otherStatus : recentStatusArrayLists) {
            if (otherStatus.getName().toLowerCase().contains(query)) {
                temporaryList.add(otherStatus);
            }
        }
        recentStatusListAdapter.notifyAdapter(temporaryList);
        recentStatusListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The binding throws if it is unbound twice.
        unbinder.unbind();
    }

    @OnClick({R.id.imageViewBackButton, R.id.imageViewCancel})
    public void onViewClicked(View view) {

        // The binding sends clicks on both icons here, so the view id decides the action.
        switch (view.getId()) {

            case R.id.imageViewBackButton:
                getActivity().onBackPressed();
                break;

            case R.id.imageViewCancel:
                imageViewCancel.setVisibility(View.GONE);
                // Setting empty text also fires onTextChanged with length zero. The list is
                // therefore restored there as well as in the lines below.
                editTextSearch.setText("");
                editTextSearch.setHint("Search...");
                temporaryList.clear();
                temporaryList.addAll(recentStatusArrayLists);
                recentStatusListAdapter.notifyAdapter(temporaryList);
                recentStatusListAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onRecentStatusPositionClicked(int position) {
        // The viewer gets a copy of data holding the filtered list, so that position points at the
        // same row in StatusViewFragment and the shared StatusData keeps every status. context
        // must be a HomeActivity.
        StatusData searchedData = new StatusData();
        searchedData.setMystatus(data.getMystatus());
        searchedData.setOtherStatus(temporaryList);
        ((HomeActivity) context).addFragment(StatusViewFragment.newInstance(searchedData, "searched", position), StatusViewFragment.TAG, true);
    }
}

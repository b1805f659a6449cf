/*
 * Shows the recent calls passed to newInstance and narrows them by name as the user types. The
 * complete list is read from the arguments in onCreate and is never changed, while temporaryList
 * holds the rows currently shown and is rebuilt from the complete list on each change. Empty text
 * or the cancel icon restores every row, and the back button returns through the activity.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.home_fragment.tab.call.adapter.RecentCallRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RecentCallSearchFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecentCallSearchFragment extends Fragment {
    /**
     * Key under which newInstance stores the call list in the argument Bundle and onCreate reads
     * it back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = RecentCallSearchFragment.class.getSimpleName();
    private View view;
    private Context context;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.imageViewCancel)
    ImageView imageViewCancel;
    @BindView(R.id.recyclerViewRecentCallSearch)
    RecyclerView recyclerViewRecentCallSearch;
    private RecentCallRecyclerViewAdapter recentCallRecyclerViewAdapter;
    /**
     * Complete list from the arguments; filtering reads from it but never changes it.
     */
    ArrayList<RecentCallModel> recentCallModelArrayList;
    ArrayList<RecentCallModel> temporaryList;

    Unbinder unbinder;
    public RecentCallSearchFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RecentCallSearchFragment.
     */
    public static RecentCallSearchFragment newInstance(ArrayList<RecentCallModel> callList) {
        RecentCallSearchFragment fragment = new RecentCallSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, callList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recentCallModelArrayList = (ArrayList<RecentCallModel>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_recent_call_search, container, false);
        unbinder= ButterKnife.bind(this,view);
        // Starts as a copy of the complete list so every call shows first; this needs the list
        // that newInstance placed in the arguments.
        temporaryList=new ArrayList<>();
        temporaryList.addAll(recentCallModelArrayList);

        setAdapter();
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
                // Text made only of spaces still has length above zero, so it filters with an
                // empty trimmed query, which every name contains.
                if (charSequence.length() > 0) {
                    imageViewCancel.setVisibility(View.VISIBLE);
                    filterData(charSequence.toString().trim());

                } else {
                    imageViewCancel.setVisibility(View.GONE);
                    // Empty text refills the shown list from the complete list and redraws every
                    // row.
                    temporaryList.clear();
                    temporaryList.addAll(recentCallModelArrayList);

                    recentCallRecyclerViewAdapter.notifyAdapter(temporaryList);
                    recentCallRecyclerViewAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }

    private void setAdapter(){
        // The first rows shown are the list passed to newInstance, which filtering and resetting
        // also use.
        recentCallRecyclerViewAdapter =new RecentCallRecyclerViewAdapter(context,temporaryList);
        LinearLayoutManager lm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        if(recyclerViewRecentCallSearch!=null){
            recyclerViewRecentCallSearch.setLayoutManager(lm);
            recyclerViewRecentCallSearch.setAdapter(recentCallRecyclerViewAdapter);
        }
    }
    private void filterData(String query) {

        // Lowercasing both sides makes the match ignore case: typing "AR" becomes "ar", which is
        // found in a name such as "Mary" once that is lowercased to "mary".
        query = query.toLowerCase();
        temporaryList.clear();
        temporaryList = new ArrayList<>();
        // Keeps the order of the complete list and adds a call whenever its name contains the
        // query anywhere, not only at the start.
        for (RecentCallModel recentCallModel : recentCallModelArrayList) {
            if (recentCallModel.getName().toLowerCase().contains(query) ) {
                temporaryList.add(recentCallModel);
            }
        }
        // The new list object is passed to the adapter through notifyAdapter before the full
        // redraw, since temporaryList was just replaced.
        recentCallRecyclerViewAdapter.notifyAdapter(temporaryList);
        recentCallRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for setAdapter, which runs in onCreateView, after onAttach in the fragment
        // lifecycle.
        this.context=context;
    }

    @OnClick({R.id.imageViewBackButton, R.id.imageViewCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBackButton:
                getActivity().onBackPressed();
                break;
            case R.id.imageViewCancel:
                imageViewCancel.setVisibility(View.GONE);
                // Setting empty text also fires the TextWatcher's empty branch, which makes the
                // same reset as the lines below.
                editTextSearch.setText("");
                editTextSearch.setHint("Search...");
                temporaryList.clear();
                temporaryList.addAll(recentCallModelArrayList);

                recentCallRecyclerViewAdapter.notifyAdapter(temporaryList);
                recentCallRecyclerViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches their click listeners; calling it a second time
        // throws IllegalStateException.
        unbinder.unbind();
    }
}

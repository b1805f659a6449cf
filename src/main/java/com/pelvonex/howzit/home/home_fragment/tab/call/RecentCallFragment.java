/*
 * Fills the call tab each time its view is created. It binds views with ButterKnife, asks a new
 * RecentCallManager for the list, and either shows a vertical RecyclerView or hides it and shows
 * the no record text. The context saved in onAttach feeds the layout manager and the adapter, and
 * onDestroyView releases the bindings.
 */
package com.pelvonex.howzit.home.home_fragment.tab.call;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.home_fragment.tab.call.adapter.RecentCallRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Call tab: shows the call list from RecentCallManager, or the empty text when it has no rows.
 * HomeFragment adds only two tabs, so nothing opens this tab.
 */
public class RecentCallFragment extends Fragment {

    @BindView(R.id.recylerViewRecentCall)
    RecyclerView recylerViewRecentCall;
    @BindView(R.id.textViewNoCallRecord)
    TextView textViewNoCallRecord;
    @BindView(R.id.fabAddCall)
    FloatingActionButton fabAddCall;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Set in onAttach, which runs before onCreateView, so the layout manager and adapter get a
     * non-null context.
     */
    private Context context;

    public RecentCallFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_call, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The list is fetched again on every view creation. size() is called on it directly, so
        // the manager must return an empty list rather than null when there are no calls.
        ArrayList<RecentCallModel> recentCallModels = new RecentCallManager().getRecentCallList();
        if (recentCallModels.size() > 0) {
            recylerViewRecentCall.setVisibility(View.VISIBLE);
            textViewNoCallRecord.setVisibility(View.GONE);
            recylerViewRecentCall.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recylerViewRecentCall.setAdapter(new RecentCallRecyclerViewAdapter(context, recentCallModels));
        } else {
            recylerViewRecentCall.setVisibility(View.GONE);
            textViewNoCallRecord.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Lists the user's own statuses and deletes one when its delete icon is tapped. newInstance stores
 * the list in the arguments, onCreate reads it back, and onCreateView attaches the adapter only
 * for a non-empty list. Each tap builds a new presenter and passes the row's status id and
 * position. On success that row is removed from the same list object the adapter holds, and the
 * list is redrawn. A token error clears the login flags and restarts at the splash screen. The
 * host context is cast to HomeActivity for toasts, the loader and finishing.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.delete_status;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.adapter.MyStatusAdapter;
import com.pelvonex.howzit.home.home_fragment.tab.status.delete_status.model.DeleteStatusResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.StatusArrayList;
import com.pelvonex.howzit.splash.SplashActivity;
import com.pelvonex.howzit.utility.AppUtils;
import com.pelvonex.howzit.utility.SharedPreference;

import java.util.ArrayList;

public class DeleteStatusFragment extends Fragment implements MyStatusAdapter.MyStatusAdapterClickListener, DeleteStatusCallbackListner.DeleteView {

    public static final String TAG = DeleteStatusFragment.class.getSimpleName();
    /**
     * This is the single bundle key, written in newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.recyclerViewMyStatus)
    RecyclerView recyclerViewMyStatus;
    Unbinder unbinder;
    /**
     * The list stays null when the fragment has no arguments, and then no adapter is ever set.
     */
    private ArrayList<StatusArrayList> statusArrayList = null;
    private View view;
    /**
     * The context is set in onAttach, which runs before onCreate and onCreateView, so setAdapter
     * and the presenter receive a non-null value.
     */
    private Context context;

    private MyStatusAdapter myStatusAdapter;

    public static DeleteStatusFragment newInstance(ArrayList<StatusArrayList> statusArrayList) {
        DeleteStatusFragment fragment = new DeleteStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, statusArrayList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This unchecked cast holds because newInstance is what writes an ArrayList of
            // StatusArrayList under this key.
            statusArrayList = (ArrayList<StatusArrayList>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_delete_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With a missing or empty list the RecyclerView gets no adapter, and myStatusAdapter stays
        // null.
        if (statusArrayList != null && statusArrayList.size() != 0) {
            setAdapter();
        }
        return view;
    }

    private void setAdapter() {
        myStatusAdapter = new MyStatusAdapter(context, statusArrayList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // The null check keeps setAdapter from failing if the view binding left this field empty.
        if (recyclerViewMyStatus != null) {
            recyclerViewMyStatus.setLayoutManager(layoutManager);
            recyclerViewMyStatus.setAdapter(myStatusAdapter);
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
        // This releases the bound views. The binding class throws IllegalStateException if unbind
        // runs a second time.
        unbinder.unbind();
    }

    @OnClick(R.id.imageViewBackButton)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onStatusDeleteClicked(int position) {
        DeleteMyStatusPresenter deleteMyStatusPresenter = new DeleteMyStatusPresenter(context, this);
        // The status id is read from the item at the tapped position in this fragment's own list.
        deleteMyStatusPresenter.callDeleteStatusApi(statusArrayList.get(position).getCurrentStatusId(), position);
    }

    @Override
    public void onSuccessDeleteStatus(DeleteStatusResponse deleteStatusResponse, int position) {
        ((HomeActivity) context).showToast(deleteStatusResponse.getMessage());
        // The adapter was given this same list object, so this removal also changes the adapter's
        // data. For example, removing index 1 from three items leaves two, and getItemCount then
        // returns 2.
        statusArrayList.remove(position);
        // notifyAdapter only re-stores the reference, so notifyDataSetChanged is what makes every
        // row rebind with its new position.
        myStatusAdapter.notifyAdapter(statusArrayList);
        myStatusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTokenChangeError(String message) {
        ((HomeActivity) context).showToast(message);
        // The login flags are reset before the splash screen starts, so it reads the logged-out
        // state.
        SharedPreference.getInstance(context).setBoolean("isUserLogin", false);
        SharedPreference.getInstance(context).setBoolean("isUserLoginFirstTime", true);
        // Started through context, which stays the home activity after the user has left this
        // screen while the request was pending.
        context.startActivity(new Intent(context, SplashActivity.class));
        // The slide transition is applied right after startActivity, which is the point where an
        // activity transition takes effect.
        AppUtils.startFromRightToLeft(context);
        ((HomeActivity) context).finish();
    }

    @Override
    public void onShowLoader() {
        ((HomeActivity) context).showLoader();
    }

    @Override
    public void onHideLoader() {
        ((HomeActivity) context).hideLoader();
    }

    @Override
    public void onError(String message) {
        ((HomeActivity) context).showToast(message);
    }
}

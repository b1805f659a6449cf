/*
 * Connects a status screen to RecentStoryManager. It starts the current-story request and passes
 * each result on to the view, hiding the loader on every outcome. The constructor registers this
 * object as the manager's listener. The context must be a HomeActivity, because the connectivity
 * check is read from it.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status;

import android.content.Context;

import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.GetCurrentStoryResponse;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.RecentStatusParameter;

public class RecentStoryPresenter implements RecentStoryCallbackListner.GetCurrentStoryManagerListener {

    //manager
    private RecentStoryManager recentStoryManager;

    //view interface
    private RecentStoryCallbackListner.GetCurrentStoryView getCurrentStoryView;

    //activity(basically method from activity context)
    private Context context;

    public RecentStoryPresenter(Context context, RecentStoryCallbackListner.GetCurrentStoryView getCurrentStoryView) {
        this.context = context;
        this.getCurrentStoryView = getCurrentStoryView;
        recentStoryManager = new RecentStoryManager(context, this);
    }

    //recent story api call
    public void callGetCurrentStoryApi(boolean isShow, RecentStatusParameter parameter) {
        // With no connection the method returns silently: no request is made, no loader is shown,
        // and no callback reaches the view.
        boolean isInternetConneted = ((HomeActivity) context).isInternetConneted();

        if (isInternetConneted) {
            // isShow controls only whether the loader is shown. onHideLoader is still called on
            // every result, whether or not the loader was shown.
            if (isShow) {
                getCurrentStoryView.onShowLoader();
            }
            recentStoryManager.callRecentStory(parameter);
        }
    }

    // will give result from manager
    @Override
    public void onSuccessGetCurrentStory(GetCurrentStoryResponse response) {
        // On success the loader is hidden before the data is delivered. The two error paths
        // deliver the message first and hide the loader afterwards.
        getCurrentStoryView.onHideLoader();
        getCurrentStoryView.onSuccessGetCurrentStory(response);
    }

    // will give result from manager
    @Override
    public void onError(String message) {
        getCurrentStoryView.onError(message);
        getCurrentStoryView.onHideLoader();
    }

    // will give result from manager
    @Override
    public void onTokenChangeError(String message) {
        getCurrentStoryView.onTokenChangeError(message);
        getCurrentStoryView.onHideLoader();
    }
}

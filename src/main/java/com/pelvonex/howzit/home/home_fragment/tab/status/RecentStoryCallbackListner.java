/*
 * Groups the two callback interfaces for the current-story request. The manager reports to its
 * listener, and the presenter, acting as that listener, forwards each result to the view.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.home.home_fragment.tab.status.model.GetCurrentStoryResponse;

public class RecentStoryCallbackListner {

    //recent story callback view
    public interface GetCurrentStoryView extends BaseInterface {

        void onSuccessGetCurrentStory(GetCurrentStoryResponse response);

        /**
         * The manager reports a response code of 400 through this method instead of through the
         * plain error path.
         */
        void onTokenChangeError(String message);
    }

    //recent story  callback manager
    public interface GetCurrentStoryManagerListener {

        void onSuccessGetCurrentStory(GetCurrentStoryResponse response);

        void onError(String message);

        void onTokenChangeError(String message);
    }
}

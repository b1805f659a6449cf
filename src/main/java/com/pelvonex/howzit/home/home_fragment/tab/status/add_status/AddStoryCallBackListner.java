/*
 * Declares the two callback contracts of the add-story flow: AddStoryManager reports network
 * results to an AddStatusManagerListener, and AddStoryPresenter relays them to an AddStatusView,
 * whose loader and error methods come from BaseInterface.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.add_status;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.home.home_fragment.tab.status.add_status.model.GetStoryUpdateResponse;

public class AddStoryCallBackListner {


    public interface AddStatusView extends BaseInterface {
        void onSuccessAddStory(GetStoryUpdateResponse getStoryUpdateResponse);

        void onTokenChangeError(String message);

    }

    public interface AddStatusManagerListener {

        void onSuccessAddStory(GetStoryUpdateResponse getStoryUpdateResponse);

        void onTokenChangeError(String message);

        void onError(String message);
    }
}

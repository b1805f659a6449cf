/*
 * Sits between the contact view and ContactManager: it checks connectivity through the hosting
 * activity, starts the request and relays each manager callback to the view, then hides the
 * loader. The two entry points differ in the activity type they require and in whether a loader is
 * shown.
 */
package com.pelvonex.howzit.contact;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.contact.model.ContactParameterList;
import com.pelvonex.howzit.contact.model.ContactResponse;
import com.pelvonex.howzit.home.HomeActivity;
import com.pelvonex.howzit.login.ContinueAsMainAppActivity;

public class ContactPresenter  implements ContactCallbackListner.ContactManagerCallbacklistner{

    private Context context;
    private ContactCallbackListner.ContactView contactView;
    private ContactManager contactManager;

    public ContactPresenter(Context context, ContactCallbackListner.ContactView contactView) {

        this.context = context;
        this.contactView = contactView;
        contactManager=new ContactManager(context,this);
    }
    void callContactApi(ContactParameterList contactParameterList){

        // The context must be a HomeActivity here, or the cast throws ClassCastException.
        if (((HomeActivity)context).isInternetConneted()){

            contactView.onShowLoader();
            contactManager.callContactRefershApi(contactParameterList);
        } else {
            contactView.onError(context.getResources().getString(R.string.no_internet_connection));

        }
    }
    public void callContactBackgroundApi(ContactParameterList contactParameterList){

        // The context must be a ContinueAsMainAppActivity; no loader is shown for this background
        // refresh, yet the callbacks below still call onHideLoader.
        if (((ContinueAsMainAppActivity) context).isInternetConneted()){

            contactManager.callContactRefershApi(contactParameterList);
        }else {
            contactView.onError(context.getResources().getString(R.string.no_internet_connection));

        }
    }

    @Override
    public void onSuccessRefershContact(ContactResponse contactResponse) {
        // The result reaches the view before the loader is hidden; onError and onTokenChangeError
        // keep the same order.
        contactView.onSuccessRefershContact(contactResponse);
        contactView.onHideLoader();
    }

    @Override
    public void onError(String message) {
        contactView.onError(message);
        contactView.onHideLoader();
    }

    @Override
    public void onTokenChangeError(String message) {
        contactView.onTokenChangeError(message);
        contactView.onHideLoader();
    }
}

/*
 * Sends the contact refresh request with the signed-in user's access token and turns each outcome
 * into one listener call: success, token-change error or plain error. ContactPresenter creates the
 * instance with itself as listener, so results flow back through the presenter to the view.
 * callContactRefershApi returns at once; the listener is called later from the Retrofit callback.
 */
package com.pelvonex.howzit.contact;

import android.content.Context;

import com.pelvonex.howzit.R;
import com.pelvonex.howzit.basic.Api;
import com.pelvonex.howzit.contact.model.ContactParameterList;
import com.pelvonex.howzit.contact.model.ContactResponse;
import com.pelvonex.howzit.rest.ServiceGenerator;
import com.pelvonex.howzit.utility.SharedPreference;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ContactManager {

    private Context context;
    private ContactCallbackListner.ContactManagerCallbacklistner contactManagerCallbacklistner;

    ContactManager(Context context, ContactCallbackListner.ContactManagerCallbacklistner contactManagerCallbacklistner) {

        this.context = context;
        this.contactManagerCallbacklistner = contactManagerCallbacklistner;
    }

    void callContactRefershApi(ContactParameterList contactParameterList) {

        // The token is read from the stored user on every call, so a token saved after
        // construction is used by the next request.
        String accessToken = SharedPreference.getInstance(context).getUser().getAccessToken();
        ServiceGenerator.createService(Api.class).callGetContactApi(accessToken, contactParameterList)
                .enqueue(new Callback<ContactResponse>() {
                    @Override
                    public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {

                        // Retrofit leaves the body null for a non-successful HTTP status, so those
                        // responses get the generic error text.
                        if (response.body()!=null){
                            if (response.body().getStatus().equals("success")) {

                                contactManagerCallbacklistner.onSuccessRefershContact(response.body());
                            } else if (response.body().getCode() == 400) {
                                contactManagerCallbacklistner.onTokenChangeError(response.body().getMessage());

                            } else {
                                contactManagerCallbacklistner.onError(response.body().getMessage());
                            }
                        } else {
                            contactManagerCallbacklistner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                        }


                    }

                    @Override
                    public void onFailure(Call<ContactResponse> call, Throwable t) {
                        // IOException covers network failures such as no connection or a timeout,
                        // shown as the server-down text; other throwables get the generic text.
                        if (t instanceof IOException) {
                            contactManagerCallbacklistner.onError(context.getResources().getString(R.string.server_down));
                        } else {
                            contactManagerCallbacklistner.onError(context.getResources().getString(R.string.opps_something_went_wrong));
                        }
                    }
                });
    }
}

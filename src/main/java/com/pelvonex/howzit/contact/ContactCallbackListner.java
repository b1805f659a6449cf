/*
 * Declares the two callback contracts for a contact refresh: one for the side that performs the
 * refresh, and one the contact screen implements on top of BaseInterface.
 */
package com.pelvonex.howzit.contact;

import com.pelvonex.howzit.basic.BaseInterface;
import com.pelvonex.howzit.contact.model.ContactResponse;

public class ContactCallbackListner {

    public interface ContactManagerCallbacklistner {
        void onError(String message);
        void onSuccessRefershContact(ContactResponse contactResponse);
        void onTokenChangeError(String message);
    }

    public interface ContactView extends BaseInterface {
        void onSuccessRefershContact(ContactResponse contactResponse);

        void onTokenChangeError(String message);
    }
}

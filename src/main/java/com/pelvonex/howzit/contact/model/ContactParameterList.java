/*
 * Holds the contacts list of ContactParameter entries, and @Expose marks it for Gson when exposure
 * filtering is on.
 */
package com.pelvonex.howzit.contact.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class ContactParameterList {
    @Expose
    private ArrayList<ContactParameter> contacts;

    public ArrayList<ContactParameter> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<ContactParameter> contacts) {
        this.contacts = contacts;
    }
}

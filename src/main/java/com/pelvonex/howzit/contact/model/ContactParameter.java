/*
 * Request item that pairs a name with a phone number, written under the JSON keys name and phone;
 * both stay null until they are set.
 */
package com.pelvonex.howzit.contact.model;

import com.google.gson.annotations.Expose;

public class ContactParameter {
    @Expose
    private String name;

    @Expose
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

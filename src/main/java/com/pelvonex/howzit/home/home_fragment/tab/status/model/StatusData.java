/*
 * Top-level Gson model pairing the mystatus object with the other_status array. Either field is
 * null when its key is absent or JSON null.
 */
package com.pelvonex.howzit.home.home_fragment.tab.status.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class StatusData implements Serializable{

    @Expose
    private Mystatus mystatus;
    /**
     * The explicit null matches the default anyway, so an absent key gives null rather than an
     * empty list.
     */
    @SerializedName("other_status")
    private ArrayList<OtherStatusArrayList> otherStatus = null;

    public Mystatus getMystatus() {
        return mystatus;
    }

    public void setMystatus(Mystatus mystatus) {
        this.mystatus = mystatus;
    }

    public ArrayList<OtherStatusArrayList> getOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(ArrayList<OtherStatusArrayList> otherStatus) {
        this.otherStatus = otherStatus;
    }

}

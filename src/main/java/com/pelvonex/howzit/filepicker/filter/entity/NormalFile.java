/*
 * Adds no fields to BaseFile; its own CREATOR lets a parcelled list be read back as NormalFile
 * objects, as the "ResultPickFILE" result needs.
 */
package com.pelvonex.howzit.filepicker.filter.entity;

import android.os.Parcel;

/**
 * A document picked by NormalFilePickActivity.
 */
public class NormalFile extends BaseFile {

    public NormalFile() {
    }

    protected NormalFile(Parcel in) {
        super(in);
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}

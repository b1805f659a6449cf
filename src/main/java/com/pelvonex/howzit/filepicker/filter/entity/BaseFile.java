/*
 * Holds one found file's fields, which FileFilter sets, plus the selected flag the picker toggles.
 * writeToParcel and the Parcel constructor use the same field order, and subclasses extend it by
 * appending their own fields after calling super.
 */
package com.pelvonex.howzit.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file found on the device by the pickers: its name, full path, size in bytes and the folder it
 * lies in. Parcelable, so a picked list goes back in the result intent.
 */
public class BaseFile implements Parcelable {
    private String name;
    private String path;
    private long size;
    private String bucketName;
    /**
     * This is UI state, not a file property; it is parcelled too, so returned files arrive still
     * marked selected.
     */
    private boolean isSelected;

    public BaseFile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every field after the change.
     */
    protected BaseFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        bucketName = in.readString();
        isSelected = in.readByte() != 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeString(bucketName);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel.
        return 0;
    }

    /**
     * Builds a plain BaseFile; subclasses declare their own CREATOR so their lists come back with
     * the right type.
     */
    public static final Creator<BaseFile> CREATOR = new Creator<BaseFile>() {
        @Override
        public BaseFile createFromParcel(Parcel in) {
            return new BaseFile(in);
        }

        @Override
        public BaseFile[] newArray(int size) {
            return new BaseFile[size];
        }
    };
}

/*
 * Extends BaseFile with the duration that FileFilter reads. It parcels the base fields followed by
 * the duration, and its CREATOR rebuilds VideoFile objects.
 */
package com.pelvonex.howzit.filepicker.filter.entity;

import android.os.Parcel;

/**
 * A video picked by VideoPickActivity; the duration is in milliseconds.
 */
public class VideoFile extends BaseFile {
    /**
     * Stays 0 when the duration could not be read.
     */
    private long duration;

    public VideoFile() {
    }

    protected VideoFile(Parcel in) {
        super(in);
        // Read after the base fields because writeToParcel writes it after them.
        duration = in.readLong();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(duration);
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}

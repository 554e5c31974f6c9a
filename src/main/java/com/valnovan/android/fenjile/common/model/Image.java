/*
 * A device picture that can be written to and rebuilt from a Parcel; equality and hashing use only
 * the path, so name and time play no part in matching.
 */
package com.valnovan.android.fenjile.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picture on the device, as the image selector lists it. Two images are the same when their
 * paths are.
 */
public class Image implements Parcelable {
    private String path;
    private String name;
    private long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other mixes up the fields.
     */
    protected Image(Parcel in) {
        path = in.readString();
        name = in.readString();
        time = in.readLong();
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof Image) {
            // TextUtils.equals counts two null paths as equal.
            return TextUtils.equals(path, ((Image) o).path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, in step with equals treating null paths as equal.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(time);
    }

    /**
     * Android looks this field up to rebuild Images from a Parcel.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}

/*
 * Describes an installed app by id, name, package name and version name, plus an icon Drawable
 * that is kept only in memory. Parcelable writes the id behind a null flag byte, then the three
 * strings, and drops the icon. equals counts any MAPP or TypeAPP as equal when both share the same
 * non-empty package name, and hashCode depends on the package name alone.
 */
package com.calrelia.datas;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;

/**
 * apk常用model
 */
public class MAPP implements Parcelable {
    private Integer id;
    private String appName;
    private String packageName;
    private String versionName;

    /**
     * Because the field is transient, both Gson and the parcel skip it, so a MAPP rebuilt from a
     * parcel has a null icon and must have it set again through setAppIcon.
     */
    @Expose(serialize = false)
    private transient Drawable appIcon;

    /**
     * Reads in the same order writeToParcel writes: a flag byte, where 0 means the id is null and
     * anything else means an int follows, then appName, packageName and versionName.
     */
    public MAPP(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        appName = in.readString();
        packageName = in.readString();
        versionName = in.readString();
    }

    public MAPP() {
    }

    public MAPP(final Integer id, final String appName, final String packageName, final String versionName) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, id 7 writes byte 1 and then the int 7, while a null id writes only byte 0.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(id);
        }
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(versionName);
    }

    public static final Creator<MAPP> CREATOR = new Creator<MAPP>() {
        @Override
        public MAPP createFromParcel(Parcel in) {
            return new MAPP(in);
        }

        @Override
        public MAPP[] newArray(int size) {
            return new MAPP[size];
        }
    };

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Integer getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    public boolean equals(Object obj) {
        // The result matches on package name when both package names are non-empty, and otherwise
        // falls back to identity through Object.equals. So two MAPPs with package "a.b" but
        // different ids and names are equal, while two with empty package names are equal only if
        // they are the same object. A TypeAPP with the same package also counts as equal, whatever
        // its type.
        if (obj != null) {
            if (obj instanceof MAPP) {
                String p = ((MAPP) obj).getPackageName();
                if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(this.packageName)) {
                    if (this.packageName.equals(p)) {
                        return true;
                    }
                }
            } else if (obj instanceof TypeAPP) {
                String p = ((TypeAPP) obj).getPackageName();
                if (!TextUtils.isEmpty(p) && !TextUtils.isEmpty(this.packageName)) {
                    if (this.packageName.equals(p)) {
                        return true;
                    }
                }
            }
        }
        return super.equals(obj);
    }

    /** Follows equals: MAPPs with the same package name have the same hash code. */
    @Override
    public int hashCode() {
        // A null package name hashes to 0, the same value as an empty string, so MAPPs without a
        // package land in the same bucket.
        return packageName == null ? 0 : packageName.hashCode();
    }

    @Override
    public String toString() {
        // versionName is left out of this text.
        return "MAPP{" +
                "id=" + id +
                ", appName='" + appName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", appIcon=" + appIcon +
                '}';
    }
}

/*
 * A Parcelable that carries the parsed meaning of a voice request between components. Callers fill
 * it through its setters. writeToParcel writes the fields in a fixed order and the Parcel
 * constructor reads them back in that same order, with meanType passed as its enum name.
 */
package com.voiceprj.datas;

import android.os.Parcel;
import android.os.Parcelable;

import semantics.MeanType;

/**
 * The meaning of a spoken request, as SpeechManager parsed it: its type, the app to jump to (a
 * name from app_pck_arr or a package), the broadcast action and the third-app package for
 * MEAN_THIRD_MEAN, the title asked for, and the page of matching titles being shown.
 */
public class MeanParser implements Parcelable {
    /**
     * Defaults to MEAN_UNKNOWN, so an object nobody filled reads as not understood. It must not be
     * set to null, because writeToParcel calls name() on it.
     */
    private MeanType meanType = MeanType.MEAN_UNKNOWN;
    private String jumpAppName;
    private String jumpAppPck;
    private String appAction;
    private String thirdAppPck;
    private String title;
    private String titleTextTypeName;
    private int pageIndex;
    private int pageNum;

    public MeanParser() {
    }

    protected MeanParser(Parcel in) {
        // valueOf needs exactly a name that writeToParcel wrote. Reads must match the writes field
        // for field, so a new field goes into both methods at the same position.
        meanType = MeanType.valueOf(in.readString());
        jumpAppName = in.readString();
        jumpAppPck = in.readString();
        appAction = in.readString();
        thirdAppPck = in.readString();
        title = in.readString();
        titleTextTypeName = in.readString();
        // The two ints come after the seven strings, the same order writeToParcel uses.
        pageIndex = in.readInt();
        pageNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meanType.name());
        dest.writeString(jumpAppName);
        dest.writeString(jumpAppPck);
        dest.writeString(appAction);
        dest.writeString(thirdAppPck);
        dest.writeString(title);
        dest.writeString(titleTextTypeName);
        dest.writeInt(pageIndex);
        dest.writeInt(pageNum);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so there are no special contents to report.
        return 0;
    }

    /**
     * Android finds this static CREATOR by reflection to rebuild objects from a Parcel; it
     * delegates to the protected constructor.
     */
    public static final Creator<MeanParser> CREATOR = new Creator<MeanParser>() {
        @Override
        public MeanParser createFromParcel(Parcel in) {
            return new MeanParser(in);
        }

        @Override
        public MeanParser[] newArray(int size) {
            return new MeanParser[size];
        }
    };

    public MeanType getMeanType() {
        return meanType;
    }

    public void setMeanType(MeanType meanType) {
        this.meanType = meanType;
    }

    public String getJumpAppName() {
        return jumpAppName;
    }

    public void setJumpAppName(String jumpAppName) {
        this.jumpAppName = jumpAppName;
    }

    public String getJumpAppPck() {
        return jumpAppPck;
    }

    public void setJumpAppPck(String jumpAppPck) {
        this.jumpAppPck = jumpAppPck;
    }

    public String getAppAction() {
        return appAction;
    }

    public void setAppAction(String appAction) {
        this.appAction = appAction;
    }

    public String getThirdAppPck() {
        return thirdAppPck;
    }

    public void setThirdAppPck(String thirdAppPck) {
        this.thirdAppPck = thirdAppPck;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * There is no getter for titleTextTypeName; the field is still written and read with the
     * parcel.
     */
    public void setTitleTextTypeName(String titleTextTypeName) {
        this.titleTextTypeName = titleTextTypeName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}

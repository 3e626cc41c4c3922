/*
 * Holds one city record: English and Chinese names of the city and of its country, two
 * administrative-division strings, and latitude and longitude. Gson fills each of these from a
 * capitalized JSON key through @SerializedName. The class is Parcelable: writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. A flag byte comes before the id so that a null id survives the round trip.
 */
package com.calrelia.datas;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 城市
 *
 */
public class CityBean implements Parcelable{
    private Long id;
    /*** 英文名 */
    @SerializedName("Name_en")
    private String Name_en;
    /*** 中文名 */
    @SerializedName("Name")
    private String Name;
    /*** 国家英文名 */
    @SerializedName("Country_en")
    private String Country_en;
    /*** 国家中文名 */
    @SerializedName("Country")
    private String Country;
    /*** 省 */
    @SerializedName("Adm1")
    private String Adm1;
    /*** 县 */
    @SerializedName("Adm2")
    private String Adm2;
    /*** 纬度*/
    @SerializedName("Lat")
    private double Lat;
    /*** 经度*/
    @SerializedName("Lon")
    private double Lon;

    public CityBean(Long id, String Name_en, String Name, String Country_en, String Country, String Adm1, String Adm2, double Lat, double Lon) {
        this.id = id;
        this.Name_en = Name_en;
        this.Name = Name;
        this.Country_en = Country_en;
        this.Country = Country;
        this.Adm1 = Adm1;
        this.Adm2 = Adm2;
        this.Lat = Lat;
        this.Lon = Lon;
    }

    public CityBean() {
    }

    /**
     * This constructor must read in exactly the order writeToParcel writes. A leading byte of 0
     * means the id was null; any other value means a long follows. If the order changes on one
     * side only, every later field is misread.
     */
    public CityBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        Name_en = in.readString();
        Name = in.readString();
        Country_en = in.readString();
        Country = in.readString();
        Adm1 = in.readString();
        Adm2 = in.readString();
        Lat = in.readDouble();
        Lon = in.readDouble();
    }

    @Override
    public String toString() {
        // The id is left out of this text, so two records that differ only by id print the same.
        return "[" + getClass().getSimpleName() + ":"
                + "Name_en:" + Name_en
                +" Name:" + Name
                +" Country_en:" + Country_en
                +" Country:" + Country
                +" Adm1:" + Adm1
                +" Adm2:" + Adm2
                +" Lat:" + Lat
                +" Lon:" + Lon
                + "]";
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing but strings and numbers is written, so no file descriptors are
        // involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, id 42 writes byte 1 and then the long 42, while a null id writes only byte
        // 0. This matches the check in the Parcel constructor.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        dest.writeString(Name_en);
        dest.writeString(Name);
        dest.writeString(Country_en);
        dest.writeString(Country);
        dest.writeString(Adm1);
        dest.writeString(Adm2);
        // The doubles come after all six strings, in the same order the Parcel constructor reads
        // them.
        dest.writeDouble(Lat);
        dest.writeDouble(Lon);
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a CityBean. Each call
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel in) {
            return new CityBean(in);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    public String getAdm1() {
        return this.Adm1;
    }

    public void setAdm1(String Adm1) {
        this.Adm1 = Adm1;
    }

    public String getAdm2() {
        return this.Adm2;
    }

    public void setAdm2(String Adm2) {
        this.Adm2 = Adm2;
    }

    public String getCountry() {
        return this.Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getCountry_en() {
        return this.Country_en;
    }

    public void setCountry_en(String Country_en) {
        this.Country_en = Country_en;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Lat and Lon are primitive doubles, so a bean made with the no-arg constructor reports 0.0
     * rather than an absent value.
     */
    public double getLat() {
        return this.Lat;
    }

    public void setLat(double Lat) {
        this.Lat = Lat;
    }

    public double getLon() {
        return this.Lon;
    }

    public void setLon(double Lon) {
        this.Lon = Lon;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName_en() {
        return this.Name_en;
    }

    public void setName_en(String Name_en) {
        this.Name_en = Name_en;
    }

}

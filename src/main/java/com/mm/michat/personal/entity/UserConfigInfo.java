/*
 * Gson model of the user config: a list of setting rows, each with string fields and an optional
 * nested list of sub-rows. PaseJsonData turns malformed JSON into null instead of an exception.
 * Rows travel through a Parcel as one JSON string, so the nested lists go with them.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

/** The user config: the settings rows. */
public class UserConfigInfo {
    public List<NewListparamBean> newlistparam;

    public static UserConfigInfo PaseJsonData(String json) {
        try {
            return new Gson().fromJson(json, UserConfigInfo.class);
        } catch (JsonParseException e) {
            // Callers treat null as failure; UserApi reports it through onFail.
            return null;
        }
    }

    public static class NewListparamBean implements Parcelable {
        public String key, name, type, value, desc, viplevle;
        public List<NewListparamBean> lists;

        public static final Creator<NewListparamBean> CREATOR = new Creator<NewListparamBean>() {
            @Override
            public NewListparamBean createFromParcel(Parcel in) {
                // Reads back exactly the one string that writeToParcel wrote, so the two sides
                // must stay in step.
                return new Gson().fromJson(in.readString(), NewListparamBean.class);
            }

            @Override
            public NewListparamBean[] newArray(int size) {
                return new NewListparamBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(new Gson().toJson(this));
        }
    }
}

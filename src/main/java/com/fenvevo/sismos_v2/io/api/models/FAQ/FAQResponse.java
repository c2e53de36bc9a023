package com.fenvevo.sismos_v2.io.api.models.FAQ;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One FAQ entry, a child of ExpandableGroupFAQ. Nothing reads an entry's fields, so it has none;
 * it is Parcelable because the group keeps its items in a Parcel.
 */
public class FAQResponse implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FAQResponse> CREATOR = new Creator<FAQResponse>() {
        @Override
        public FAQResponse createFromParcel(Parcel in) {
            return new FAQResponse();
        }

        @Override
        public FAQResponse[] newArray(int size) {
            return new FAQResponse[size];
        }
    };
}

/*
 * Carries one SMS voice command between processes as a Parcelable: four public mutable fields are
 * written to a Parcel and rebuilt from it in a fixed order, and toString formats them for logging.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for an SMS action: the action, the contact name and number and the message.
 */
public class SmsInfo implements Parcelable {
    public int action;
    public String name;
    public String number;
    public String msg;

    public SmsInfo(int action, String name, String number, String msg) {
        this.action = action;
        this.name = name;
        this.number = number;
        this.msg = msg;
    }

    public static final Creator<SmsInfo> CREATOR = new Creator<SmsInfo>() {
        @Override
        public SmsInfo createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right, so the int and the three strings
            // are read in exactly the order writeToParcel wrote them; reordering either side would
            // swap the fields.
            return new SmsInfo(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public SmsInfo[] newArray(int size) {
            return new SmsInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SmsInfo : action = " + action + " , name = " + name + " , number = " + number + " , msg = " + msg;
    }
}

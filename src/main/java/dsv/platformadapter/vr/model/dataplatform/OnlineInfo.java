/*
 * Parcelable carrier for an online request: an int type and then three strings, kept in the same
 * order by writeToParcel and CREATOR.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for an online info request: the request type, action and its values.
 */
public class OnlineInfo implements Parcelable {
    public int type;
    public String action;
    public String value;
    public String value2;

    public OnlineInfo(int type, String action, String value, String value2) {
        this.type = type;
        this.action = action;
        this.value = value;
        this.value2 = value2;
    }

    public static final Creator<OnlineInfo> CREATOR = new Creator<OnlineInfo>() {
        @Override
        public OnlineInfo createFromParcel(Parcel in) {
            // The three strings look the same on the wire, so only their position tells action,
            // value and value2 apart; writing value2 before value would swap them without any
            // error.
            return new OnlineInfo(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public OnlineInfo[] newArray(int size) {
            return new OnlineInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(action);
        dest.writeString(value);
        dest.writeString(value2);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "OnlineInfo : type = " + type + " , action = " + action + " , value = " + value + " , value2 = " + value2;
    }
}

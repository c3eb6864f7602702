/*
 * Parcelable carrier for a phone command: an action code, then the name and number strings, in one
 * fixed order.
 */
package dsv.platformadapter.vr.model.dataplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * VR command data for a phone action: the action and the contact name and number.
 */
public class PhoneInfo implements Parcelable {
    public int action;
    public String name;
    public String number;

    public PhoneInfo(int action, String name, String number) {
        this.action = action;
        this.name = name;
        this.number = number;
    }

    public static final Creator<PhoneInfo> CREATOR = new Creator<PhoneInfo>() {
        @Override
        public PhoneInfo createFromParcel(Parcel in) {
            // The int comes first, then name, then number, mirroring writeToParcel; since both
            // trailing fields are strings, a reordering on one side would put the number into name
            // with no failure.
            return new PhoneInfo(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public PhoneInfo[] newArray(int size) {
            return new PhoneInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeString(name);
        dest.writeString(number);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "PhoneInfo : action = " + action + " , name = " + name + " , number = " + number;
    }
}

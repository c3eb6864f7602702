/*
 * Holds a HUD message as two public strings and parcels them as the type followed by the content.
 */
package zalvitec.adapter.app.hud;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One HUD message: its type (one of SvHudManager's MSG_TYPE_* strings) and its content.
 */
public class SvHudMsg implements Parcelable {
    public String msgType;
    public String msgContent;

    /**
     * Leaves both strings null. writeString and readString carry null, so an empty message still
     * round-trips.
     */
    public SvHudMsg() {
    }

    public SvHudMsg(String msgType, String msgContent) {
        this.msgType = msgType;
        this.msgContent = msgContent;
    }

    public static final Creator<SvHudMsg> CREATOR = new Creator<SvHudMsg>() {
        @Override
        public SvHudMsg createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the first string read becomes msgType and
            // the second becomes msgContent, matching the order in writeToParcel.
            return new SvHudMsg(in.readString(), in.readString());
        }

        @Override
        public SvHudMsg[] newArray(int size) {
            return new SvHudMsg[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgType);
        dest.writeString(msgContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "SvHudMsg : msgType = " + msgType + " : msgContent = " + msgContent;
    }
}

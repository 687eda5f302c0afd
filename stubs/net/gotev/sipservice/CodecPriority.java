/*
 * Stand-in for net.gotev.sipservice.CodecPriority of the SIP service library (not served here): a
 * codec of the SIP stack with its priority (0 = disabled). Plain fields, so Gson can store it.
 */
package net.gotev.sipservice;

import android.os.Parcel;
import android.os.Parcelable;

public class CodecPriority implements Parcelable {

    /**
     * Codec name and clock rate, e.g. "PCMA/8000".
     */
    private String codecId;
    private int priority;

    public CodecPriority(String codecId, int priority) {
        this.codecId = codecId;
        this.priority = priority;
    }

    private CodecPriority(Parcel in) {
        codecId = in.readString();
        priority = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codecId);
        dest.writeInt(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CodecPriority> CREATOR = new Creator<CodecPriority>() {
        @Override
        public CodecPriority createFromParcel(Parcel in) {
            return new CodecPriority(in);
        }

        @Override
        public CodecPriority[] newArray(int size) {
            return new CodecPriority[size];
        }
    };

    public String getCodecId() {
        return codecId;
    }

    /**
     * The part of the id before the clock rate, e.g. "PCMA".
     */
    public String getCodecName() {
        return codecId.split("/")[0];
    }

    /**
     * The clock rate in kHz, e.g. 8 for "PCMA/8000".
     */
    public int getCodecSampleRateInKhz() {
        return Integer.parseInt(codecId.split("/")[1]) / 1000;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}

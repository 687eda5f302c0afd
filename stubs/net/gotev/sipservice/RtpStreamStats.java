/*
 * Stand-in for net.gotev.sipservice.RtpStreamStats of the SIP service library (not served here):
 * the statistics of one RTP stream (received or sent) of a call. The app uploads it with Gson,
 * whose JSON keys are these field names.
 */
package net.gotev.sipservice;

import android.os.Parcel;
import android.os.Parcelable;

public class RtpStreamStats implements Parcelable {

    /** Packets. */
    private final int pkt;
    /** Packets discarded (e.g. arrived too late). */
    private final int discard;
    /** Packets lost. */
    private final int loss;
    /** Packets out of order. */
    private final int reorder;
    /** Duplicated packets. */
    private final int dup;
    /** Mean and maximum inter-arrival jitter, in microseconds. */
    private final int jitterMeanUsec;
    private final int jitterMaxUsec;

    public RtpStreamStats(int pkt, int discard, int loss, int reorder, int dup, int jitterMeanUsec, int jitterMaxUsec) {
        this.pkt = pkt;
        this.discard = discard;
        this.loss = loss;
        this.reorder = reorder;
        this.dup = dup;
        this.jitterMeanUsec = jitterMeanUsec;
        this.jitterMaxUsec = jitterMaxUsec;
    }

    private RtpStreamStats(Parcel in) {
        pkt = in.readInt();
        discard = in.readInt();
        loss = in.readInt();
        reorder = in.readInt();
        dup = in.readInt();
        jitterMeanUsec = in.readInt();
        jitterMaxUsec = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pkt);
        dest.writeInt(discard);
        dest.writeInt(loss);
        dest.writeInt(reorder);
        dest.writeInt(dup);
        dest.writeInt(jitterMeanUsec);
        dest.writeInt(jitterMaxUsec);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RtpStreamStats> CREATOR = new Creator<RtpStreamStats>() {
        @Override
        public RtpStreamStats createFromParcel(Parcel in) {
            return new RtpStreamStats(in);
        }

        @Override
        public RtpStreamStats[] newArray(int size) {
            return new RtpStreamStats[size];
        }
    };
}

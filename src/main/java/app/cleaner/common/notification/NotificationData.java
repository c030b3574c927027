/*
 * Describes one function notification: channel, tag and id, icon, title, HTML content and the
 * action for its optimize button. It can cross process boundaries as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, because the parcel stores
 * values without field names.
 */
package app.cleaner.common.notification;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.ui.widget.prefs.AppGlobals;

public class NotificationData implements Parcelable {
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
    
    public int functionId;
    /**
     * Default for new instances only; the Parcel constructor overwrites it with the stored channel
     * id.
     */
    public String channelId = "000" + AppGlobals.getAppInfo();
    public String channelName;
    public String tag;
    public int notifyId;
    public int iconResId;
    public String title;
    public String content;
    public PendingIntent contentIntent;

    public NotificationData(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.functionId);
        dest.writeString(this.channelId);
        dest.writeString(this.channelName);
        dest.writeString(this.tag);
        dest.writeInt(this.notifyId);
        dest.writeInt(this.iconResId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // The Parcel constructor below reads in exactly this sequence; a new field must be added
        // at the same position in both.
        dest.writeParcelable(this.contentIntent, flags);
    }

    public NotificationData(Parcel in) {
        this.functionId = in.readInt();
        this.channelId = in.readString();
        this.channelName = in.readString();
        this.tag = in.readString();
        this.notifyId = in.readInt();
        this.iconResId = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        // Uses PendingIntent's class loader so the stored PendingIntent can be rebuilt from the
        // parcel.
        this.contentIntent = in.readParcelable(PendingIntent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

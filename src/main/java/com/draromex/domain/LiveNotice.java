/*
 * Represents one live-broadcast notice and implements Parcelable so Android can pass it between
 * components, for example as an Intent extra. writeToParcel writes the ten fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The parcel carries no field names, so the write list and the read list must stay in lockstep.
 */
package com.draromex.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveNotice implements Parcelable {
    private int id;
    private String title;
    private long time;
    private long created_at;
    private int is_live_now;//直播状态 1：直播中 2 预告 3 点播
    private int is_live_over;//1 结束，
    private String banner_url;
    private int status;//状态 1有效 2失效
    private String player_url;//直播播放地址 (is_live_now为0时返回点播播放地址)
    private String chat_room_id;//离线消息互动ID

    /**
     * Reads by position only: if a new field were written after time but read after created_at,
     * every later value would be taken from the wrong slot. Any new field has to be added at the
     * same position here and in writeToParcel.
     */
    protected LiveNotice(Parcel in) {
        id = in.readInt();
        title = in.readString();
        time = in.readLong();
        created_at = in.readLong();
        is_live_now = in.readInt();
        is_live_over = in.readInt();
        banner_url = in.readString();
        status = in.readInt();
        player_url = in.readString();
        chat_room_id = in.readString();
    }

    /**
     * No-argument constructor for code that builds a notice itself and fills it through the
     * setters.
     */
    public LiveNotice() {
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<LiveNotice> CREATOR = new Creator<LiveNotice>() {
        @Override
        public LiveNotice createFromParcel(Parcel in) {
            return new LiveNotice(in);
        }

        @Override
        public LiveNotice[] newArray(int size) {
            return new LiveNotice[size];
        }
    };

    //GET AND SET METHOD  .......

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getIs_live_now() {
        return is_live_now;
    }

    public void setIs_live_now(int is_live_now) {
        this.is_live_now = is_live_now;
    }

    public int getIs_live_over() {
        return is_live_over;
    }

    public void setIs_live_over(int is_live_over) {
        this.is_live_over = is_live_over;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPlayer_url() {
        return player_url;
    }

    public void setPlayer_url(String player_url) {
        this.player_url = player_url;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeLong(time);
        dest.writeLong(created_at);
        dest.writeInt(is_live_now);
        dest.writeInt(is_live_over);
        dest.writeString(banner_url);
        dest.writeInt(status);
        dest.writeString(player_url);
        dest.writeString(chat_room_id);
    }
}

/*
 * One replay video with its title, start time, cover image address and video address.
 */
package com.draromex.domain;

/**
 * 直播回放视频
 */
public class VideoItem {
    private String title;
    /**
     * Stored as a long because an int would overflow past 2,147,483,647 ms, which is under 25
     * days.
     */
    private long start_time;                      //开始时间, 毫秒
    private String video_image_url;
    private String video_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getVideo_image_url() {
        return video_image_url;
    }

    public void setVideo_image_url(String video_image_url) {
        this.video_image_url = video_image_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}

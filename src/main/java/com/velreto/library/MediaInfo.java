package com.velreto.library;

public class MediaInfo {
    /**
     * the audio bytes got during sample time.
     */
    public int audioBytes = 0;
    /**
     * the video bytes got during sample time.
     */
    public int videoBytes = 0;
    /**
     * the video bitrate in kbps, if exists.
     */
    public double bitrate = 0.0;
    /**
     * the buffer time in seconds.
     */
    public double bufferTime = 0.0;
    /**
     * the max buffer time in seconds.
     */
    public double bufferMax = 0.0;
    /**
     * the video time in seconds.
     */
    public double streamTime = 0.0;
    /**
     * the buffer video time in seconds.
     */
    public double bufferLength = 0.0;
    /**
     * the average video frame rate.
     */
    public double fps = 0.0;
}

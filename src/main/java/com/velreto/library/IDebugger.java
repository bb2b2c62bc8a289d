package com.velreto.library;

public interface IDebugger {
    public void onNetStatus(NetStatusEvent evt);

    // url, the url of stream to play.
    public void setUrl(String url);
    /**
     * Extra values are sent in the token request and in every report.
     */
    public void setExtra0(String extra0);
    public void setExtra1(String extra1);
    public void setExtra2(String extra2);
    // release, stop the timers and the worker when the player session ends.
    public void release();
}

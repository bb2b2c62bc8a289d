package com.velreto.library;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Report {
    /**
     * The version of the client.
     */
    public String version = "";
    public String state = "onStatus"; // the state code.
    public double bufferTime = 0.0; // the buffer time in seconds.
    public double maxBufferTime = 0.0; // the max buffer time in seconds.
    public double runTime = 0.0; // the run time in milliseconds.
    public double streamTime = 0.0; // the video time in seconds.
    public double bufferLength = 0.0; // the buffer video time in seconds.
    public double bitrate = 0.0; // the video bitrate in kbps
    public double fps = 0.0; // the video FPS.
    public int errorCount = 0; // the total error count.
    public double fluency = 0.0; // percent of play time.
    public String stateCode = ""; // the state for callback.
    public String stateDesc = ""; // the description for state.
    public String taskHash = ""; // the task id from the server.
    public String ip = ""; // ip of the server.
    public int processId = 0; // the process id of the server.
    public int clientId = 0; // the unique client id of SRS.
    public String server = ""; // the server of client.
    public String url = ""; // the url of stream to play.
    public String ossrsRtmp = "ignore";
    public String ossrsRtmpDesc = "Ignored";
    public String userAgent = "";
    public String referer = "";
    public String referer2 = "";
    // the report time in milliseconds.
    public long createTime = 0;

    public JSONObject toJson() throws JSONException {
        JSONObject j = new JSONObject();
        j.put("version", version);
        j.put("state", state);
        j.put("bt", bufferTime);
        j.put("mbt", maxBufferTime);
        j.put("rtime", runTime);
        j.put("time", streamTime);
        j.put("bl", bufferLength);
        j.put("kbps", bitrate);
        j.put("fps", fps);
        j.put("ec", errorCount);
        j.put("flu", fluency);
        j.put("pst", stateCode);
        j.put("pde", stateDesc);
        j.put("tid", taskHash);
        j.put("ip", ip);
        j.put("pid", processId);
        j.put("cid", clientId);
        j.put("server", server);
        j.put("url", url);
        j.put("ua", userAgent);
        j.put("ref", referer);
        j.put("ref2", referer2);
        j.put("create", createTime);
        j.put("ossrs_rtmp", ossrsRtmp);
        j.put("ossrs_rtmp_desc", ossrsRtmpDesc);
        return j;
    }

    public Report copy() {
        Report o = new Report();
        o.version = version;
        o.state = state;
        o.bufferTime = bufferTime;
        o.maxBufferTime = maxBufferTime;
        o.runTime = runTime;
        o.streamTime = streamTime;
        o.bufferLength = bufferLength;
        o.bitrate = bitrate;
        o.fps = fps;
        o.errorCount = errorCount;
        o.fluency = fluency;
        o.stateCode = stateCode;
        o.stateDesc = stateDesc;
        o.taskHash = taskHash;
        o.ip = ip;
        o.processId = processId;
        o.clientId = clientId;
        o.server = server;
        o.url = url;
        o.userAgent = userAgent;
        o.referer = referer;
        o.referer2 = referer2;
        o.createTime = new Date().getTime();
        o.ossrsRtmp = ossrsRtmp;
        o.ossrsRtmpDesc = ossrsRtmpDesc;
        return o;
    }
}

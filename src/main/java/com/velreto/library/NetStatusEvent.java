package com.velreto.library;

import org.json.JSONObject;

public class NetStatusEvent
{
    public static final int UNSET = -1; // "valid" but unset
    public static final int CONNECTED = 100;
    public static final int REJECTED = 101; // server reject, can not publish...
    public static final int CLOSED = 102;
    public static final int FAILED = 103;
    public static final int STREAM_START = 150;
    public static final int STREAM_NOT_FOUND = 151;
    public static final int SUCCESS = 200;
    public static final int BUFFER_EMPTY = 201;
    public static final int BUFFER_FULL = 203;
    // The http status code.
    public static final int REDIRECT = 302;

    public int code = UNSET; // event code
    public int exCode = UNSET; // For exceptional, for example, connection http status code.
    public String description = null; // event description
    public JSONObject data = null; // data for the event
    public String reason = ""; // the failure reason.

    public NetStatusEvent(int c, String d, JSONObject o, int ec, String err) {
        this(c, d, o);
        exCode = ec;
        reason = err;
    }
    public NetStatusEvent(int c, String d, JSONObject o) {
        code = c;
        description = d;
        data = o;
    }
    public boolean hasField(String f) {
        if (f == "data") {
           return data != null;
        }
        if (f == "code") {
            return code != UNSET;
        }
        if (f == "description") {
            return description != null;
        }
        if (f == "ex") {
            return exCode != UNSET;
        }
        return false;
    }
}

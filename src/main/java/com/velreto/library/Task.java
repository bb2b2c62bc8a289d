/*
 * Holds the stream identity and the queue of Report snapshots for one playback session, and
 * serializes both as one JSON upload body. parseUrl splits a stream URL into host, app and stream,
 * and a vhost or domain query parameter overrides the host as vhost and customer. The reports list
 * is appended to and trimmed by the debugger client, which also writes hash and the srs fields.
 */
package com.velreto.library;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Task {
    public String srsServer = "";
    public String srsPrimary = "";
    public String srsAuthors = "";
    public int srsId = 0;
    public int srsPid = 0;
    public String srsServerIp = "";

    /**
     * Kept in append order; toJson sends the whole list, and the client removes the sent prefix
     * after a successful upload.
     */
    public ArrayList<Report> reports = new ArrayList<Report>();

    private String url = "";
    public String platform = "osmf";
    public String customer = "Unknown";
    public String vhost = "";
    public String app = "";
    public String stream = "";
    public String host = "";
    public String desc = "Unknown";
    public String extra0 = "";
    public String extra1 = "";
    public String extra2 = "";
    public String method = "play";
    public String hash = "";

    public String getUrl() {
        return url;
    }

    public void parseUrl(String v) {
        url = v;

        String[] sp = url.split("[?]");
        String p = sp[0];
        String q = null;
        if (sp.length > 1) {
            q = sp[1];
        }

        sp = p.split("://");
        String scheme = sp[0];

        String[] vHostEtc = sp[1].split("/");
        vhost = vHostEtc[0];
        host = vhost;

        stream = vHostEtc[vHostEtc.length - 1];

        int i;
        app = "";
        // Joins every middle segment but the last with a trailing slash; the check below appends
        // the last middle segment without one.
        for (i = 1; i < vHostEtc.length - 2; i++) {
            app += vHostEtc[i] + "/";
        }
        if (i < vHostEtc.length - 1) {
            app += vHostEtc[i];
        }

        if (q != null) {
            String[] qsp = q.split("&");
            for (int k = 0; k < qsp.length; k++) {
                // Matches any parameter containing vhost or domain as a substring, and a later
                // match replaces an earlier one.
                if (qsp[k].contains("vhost") || qsp[k].contains("domain")) {
                    String[] kv = qsp[k].split("=");
                    if (kv.length > 1) {
                        vhost = kv[1];
                    }
                }
            }
        }
        
        customer = vhost;
    }

    /**
     * platform is sent under the key user, and each queued report is nested in the reports array.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject j = new JSONObject();
        j.put("user", platform);
        j.put("customer", customer);
        j.put("vhost", vhost);
        j.put("app", app);
        j.put("stream", stream);
        j.put("host", host);
        j.put("desc", desc);
        j.put("extra0", extra0);
        j.put("extra1", extra1);
        j.put("extra2", extra2);
        j.put("method", method);
        j.put("hash", hash);

        JSONArray arr = new JSONArray();
        for (int i = 0; i < reports.size(); i++) {
            arr.put(reports.get(i).toJson());
        }
        j.put("reports", arr);
        return j;
    }
}

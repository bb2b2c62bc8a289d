/*
 * Samples playback statistics from a player through a MediaInfoCapture callback and posts them as
 * JSON to a debugger service. The constructor starts a worker thread that loads a host list from a
 * load-balancer URL, requests a token, then runs an Android Looper. Two Timers post MSG_TIMER
 * every 900 ms and MSG_WORKER every 1000 ms to that Looper's handler, so sampling and uploading
 * both run on the worker thread. Timer ticks refresh the shared Report and may set reportPending
 * through the strategy checks, while worker ticks upload the queued Task reports. Player events
 * arrive through onNetStatus and append state snapshots to the same Task; release stops the timers
 * and the Looper.
 */
package com.velreto.library;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The debugger client, report to debugger server.
 */
public class Debugger implements IDebugger {
    private final static String TAG = "DEBUGGER";
    /**
     * Bit flags tested against strategyMask; each enables one report trigger, checked in
     * checkStrategies or, for STRATEGY_ON_CLOSE, in handleNetStatus.
     */
    private final static int STRATEGY_ON_CLOSE = 0x01;
    private final static int STRATEGY_LOW_FLUENCY = 0x02;
    private final static int STRATEGY_STARTUP = 0x04;
    private final static int STRATEGY_HEARTBEAT = 0x08;
    /**
     * Message codes posted by the two timer tasks and dispatched by the handler built in
     * runLooper.
     */
    private final static int MSG_TIMER = 201;
    private final static int MSG_WORKER = 202;
    /**
     * Used as report.version, so every snapshot carries the device model and this client version.
     */
    private final static String USER_AGENT = "Android/" + Build.MODEL + "/1.0.3";

    /**
     * True only when every bit of s is set; with the default mask of 0 no strategy fires until a
     * token response supplies rs.
     */
    private static Boolean isStrategyEnabled(int s) {
        return (strategyMask & s) == s;
    }

    /**
     * Defaults that doRequestToken overwrites from the token reply fields rft, ri and rs; being
     * static, values received by one instance apply to every instance in the process. The interval
     * is in milliseconds (60000 is one minute) and the threshold is a fluency percentage.
     */
    private static int fluencyThreshold = 90;
    private static int reportInterval = 1000 * 60;
    private static int strategyMask = 0;
    /**
     * Created once by pickDebuggerHost with seed 0 and shared by all instances.
     */
    private static Random random = null;
    private static boolean randomSeeded = false;

    /**
     * getUserInfo is read once in startDebugger; getMediaInfo is read on every timer tick, and a
     * null result skips that tick.
     */
    public static interface MediaInfoCapture {
        // Capture the media info.
        MediaInfo getMediaInfo();
        // Capture the user info.
        UserInfo getUserInfo();
    }
    /**
     * Candidate load-balancer hosts; buildLoadBalancerUrl picks one for the initial host-list
     * request.
     */
    private String[] apiHosts = new String[]{
        "debugger.example:2020",
    };
    /**
     * Stays null if loading the host list fails, in which case checkAndReport returns at once and
     * pickDebuggerHost throws.
     */
    private String[] debuggers = null;
    /**
     * task holds the stream identity and the upload queue; report is the live snapshot updated by
     * ticks and copied into the queue by changeState.
     */
    private Task task = new Task();
    private Report report = new Report();
    /**
     * Stall counters feeding computeFluency; bufferStartTime is 0 when no stall is open.
     */
    private int bufferCount = 0;
    private int bufferDuration = 0;
    private long bufferStartTime = 0;
    /**
     * -1 until the first upload attempt, then the runtime of the most recent attempt;
     * checkStrategies uses it to tell startup from heartbeat.
     */
    private long startupElapsed = -1;
    /**
     * reportPending is set by triggerReport and cleared by checkAndReport; busy marks a request in
     * flight so only one upload runs at a time.
     */
    private Boolean reportPending = false;
    private Boolean busy = false;
    /**
     * Null until doRequestToken succeeds; sendReport skips uploading while it is null.
     */
    private String token = null;
    /**
     * -1 until the first pick; afterwards the same host serves every token and report request.
     */
    private int debuggerIndex = -1;
    private MediaInfoCapture capture = null;
    private Thread worker = null;
    /**
     * Set on the worker thread in runLooper and read by release; released lets runLooper skip
     * Looper.loop when release ran before the looper existed.
     */
    private volatile Looper looper = null;
    private volatile boolean released = false;

    /**
     * Carries a numeric status alongside the message; describe formats both into one line.
     */
    public static final class DebuggerException extends Exception {
        public DebuggerException(int code, String msg, Exception e) {
            super(msg, e);
            status = code;
        }
        public DebuggerException(int code, String msg) {
            super(msg);
            status = code;
        }
        private final int status;

        public String describe() {
            return "EXCEPTION: " + getMessage() + " STATUS: " + status;
        }
    }

    /**
     * Records startTime as the origin for all elapsed times, then starts the worker. A failure in
     * startDebugger is only logged and runLooper still runs, so timer ticks keep being handled
     * even without a host list or token.
     */
    Debugger(MediaInfoCapture c) {
        capture = c;

        // record the time of start the player.
        startTime = System.currentTimeMillis();

        // start worker thread.
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        startDebugger();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "Init debugger failed, err is " + e);
                    }
                    runLooper();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.i(TAG, "worker: thread exception.");
                    e.printStackTrace();
                }
            }
        });
        worker.start();
    }

    /**
     * Null until runLooper creates it; the timer tasks loop until it is set because the timers are
     * scheduled in startDebugger, before runLooper runs.
     */
    volatile Handler handler = null;
    long startTime = 0;
    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread and only posts a message, so the actual sampling happens on
     * the worker Looper.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            while (handler == null) {}
            handler.obtainMessage(MSG_TIMER).sendToTarget();
        }
    };
    Timer workerTimer = new Timer();
    TimerTask workerTask = new TimerTask() {
        @Override
        public void run() {
            while (handler == null) {}
            handler.obtainMessage(MSG_WORKER).sendToTarget();
        }
    };

    /**
     * Timers are scheduled before any network call so sampling starts after 900 ms regardless of
     * how long loading takes. The load-balancer reply must have the shape
     * {"data":{"debuggers":[...]}}; on an IOException the method returns without a token, and a
     * malformed reply throws to the constructor's handler.
     */
    private void startDebugger() throws Exception {
        report.version = USER_AGENT;
        changeState("init", "debugger init " + report.version);

        // the timer for update message.
        timer.schedule(timerTask, 900, 900);

        // the worker checks every second.
        workerTimer.schedule(workerTask, 1000, 1000);

        UserInfo u = capture.getUserInfo();
        report.userAgent = u.userAgent;
        report.referer = u.referer;
        report.referer2 = u.referer2;

        // load the debuggers.
        try {
            String j = Http.get(buildLoadBalancerUrl());
            JSONObject jo = parseJson(j);
            JSONArray debuggers = jo.getJSONObject("data").getJSONArray("debuggers");
            Log.i(TAG, "Load ok, debuggers=" + debuggers.toString());
            this.debuggers = new String[debuggers.length()];
            for (int i = 0; i < debuggers.length(); i++) {
                this.debuggers[i] = debuggers.getString(i);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Load error: " + e);
            onLoadError();
            return;
        }
        busy = false;

        requestToken();
    }

    /**
     * Looper.prepare binds a queue to the worker thread, and the handler routes the two timer
     * codes to their methods; Looper.loop blocks until release calls looper.quit.
     */
    private void runLooper() throws Exception {
        Looper.prepare();
        looper = Looper.myLooper();
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message inputMessage) {
                if (inputMessage.what == MSG_TIMER) {
                    onTimerMessage();
                } else if (inputMessage.what == MSG_WORKER) {
                    onWorkerTick();
                }
                super.handleMessage(inputMessage);
            }
        };
        if (!released) {
            Looper.loop();
        }
    }

    private void onLoadError() {
        // Nothing to do.
    }

    /**
     * Picks a host from a random value in [0, 1000): for example 734.2 with three hosts gives
     * 734.2 % 3 = 2.2, truncated to index 2.
     */
    private String buildLoadBalancerUrl() {
        if (apiHosts.length == 0) {
            throw new Error("no api");
        }
        double value = Math.random() * 1000;
        int i = (int) (value % apiHosts.length);
        return "http://" + apiHosts[i] + "/api/v1/lb";
    }

    /**
     * Failures are only logged; nothing else calls this again, so token stays null and every later
     * upload attempt is skipped.
     */
    private void requestToken() {
        try {
            doRequestToken();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Request token failed" + e);
            return;
        }
        Log.i(TAG, "Request token Ok!");
    }

    /**
     * Waits for setUrl to fill task.vhost through Task.parseUrl, sleeping and calling itself until
     * it does. Unset extras are sent as the text null, e.g.
     * domain=v&extra0=null&extra1=null&extra2=null for vhost v.
     */
    private void doRequestToken() throws Exception {
        if (task.vhost == "") {
            Log.i(TAG, "doRequestToken(): sleep 3 milliseconds");
            Thread.sleep(300);
            doRequestToken();
        }

        if (token == null) {
            String u = "domain=" + task.vhost + "&";
            u += "extra0=" + (task.extra0 == "" ? "null" : task.extra0) + "&";
            u += "extra1=" + (task.extra1 == "" ? "null" : task.extra1) + "&";
            u += "extra2=" + (task.extra2 == "" ? "null" : task.extra2);
            u = "http://" + pickDebuggerHost() + "/api/v1/token?" + u;

            String j;
            try {
                j = Http.get(u);
            } catch (IOException e) {
                Log.e(TAG, "Request token failed, err is " + e);
                busy = false;
                return;
            }

            // Expects {"data":{"token":...}} with optional rft, ri and rs, which replace the
            // static defaults for the rest of the process.
            JSONObject jo = parseJson(j);
            jo = jo.getJSONObject("data");
            token = jo.getString("token");
            if (jo.has("rft")) {
                fluencyThreshold = jo.getInt("rft");
            }
            if (jo.has("ri")) {
                reportInterval = jo.getInt("ri");
            }
            if (jo.has("rs")) {
                strategyMask = jo.getInt("rs");
            }
            Log.i(TAG, "Verify ok, token=" + token + ", rft=" + fluencyThreshold + ", ri=" + reportInterval + ", rs=" + strategyMask);
            busy = false;
        }
    }

    /**
     * Throws when the host list is null or empty; otherwise draws an index once (0 to 3 for four
     * hosts) and keeps returning that host.
     */
    private String pickDebuggerHost() throws Exception {
        if (debuggers == null) {
            throw new Debugger.DebuggerException(-1, "no debuggers");
        }
        if (debuggers.length == 0) {
            throw new Debugger.DebuggerException(-1, "no debuggers");
        }

        if (!randomSeeded) {
            random = new Random(0);
            randomSeeded = true;
        }
        if (debuggerIndex == -1) {
            debuggerIndex = random.nextInt(debuggers.length);
        }

        return debuggers[debuggerIndex];
    }

    /**
     * Queues a copy of the live report stamped with the current task hash and the state code.
     * Needs at least one arg; args are joined with commas, so ("failed", "Connection failed", "r",
     * "d") gives "Connection failed,r,d".
     */
    private void changeState(String code, String... args) {
        Report r = report.copy();
        r.taskHash = task.hash;
        r.stateCode = code;
        r.stateDesc = "";
        for (int i = 0; i < args.length - 1; i++) {
            r.stateDesc += args[i] + ",";
        }
        r.stateDesc += args[args.length - 1];

        // by default, we always report when callback.
        task.reports.add(r);

        Log.i(TAG, "Change to state code=" + code + ", desc=" + r.stateDesc);
    }

    /**
     * Catches everything so an upload error never escapes into the Looper and stops later ticks.
     */
    private void onWorkerTick() {
        try {
            checkAndReport();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Do onWorker failed, err is " + e);
        }
    }

    /**
     * Uploads only when hosts are loaded, the queue is non-empty and a trigger is pending.
     * reportPending is cleared before sending, so a failed upload waits for the next trigger,
     * while the queue keeps its reports.
     */
    private void checkAndReport() throws Exception {
        if (debuggers == null || debuggers.length == 0) {
            return;
        }
        if (task.reports.size() == 0 || !reportPending) {
            return;
        }
        reportPending = false;

        // only one request at a time.
        if (!busy) {
            busy = true;

            // Records the runtime of this attempt; checkStrategies measures heartbeat intervals
            // from it and stops startup triggers once it is set.
            startupElapsed = System.currentTimeMillis() - startTime;
            sendReport();
        }
    }

    /**
     * Without a token it frees busy and returns, keeping the queue. The count is taken before
     * serializing so only the reports actually sent are removed, leaving any appended during the
     * POST. The reply's data.id becomes task.hash, which changeState stamps on later snapshots.
     */
    private void sendReport() throws Exception {
        if (token == null) {
            Thread.sleep(300);
            busy = false;
            return;
        }

        int sent = task.reports.size();
        String j = task.toJson().toString();
        String u = "http://" + pickDebuggerHost() + "/api/v1/report?token=" + token;

        try {
            j = Http.post(u, j);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "Report failed, err is " + e);
            busy = false;
            return;
        }
        task.reports.subList(0, sent).clear();
        busy = false;

        JSONObject jo = parseJson(j);
        jo = jo.getJSONObject("data");
        task.hash = jo.getString("id");
        Log.i(TAG, "Report to debugger, id=" + task.hash);
    }

    /**
     * Throws JSONException for text that is not a JSON object and returns null for an empty object
     * {}.
     */
    private JSONObject parseJson(String j) throws JSONException {
        // an empty json object is treated as no data.
        JSONObject jo = new JSONObject(j);
        return jo.length() == 0 ? null : jo;
    }

    /**
     * Catches everything so a sampling error never escapes into the Looper.
     */
    private void onTimerMessage() {
        try {
            updateMediaStats();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Do onTimer failed, err is " + e.toString());
        }
    }

    /**
     * Bitrate from bytes uses int arithmetic: 20000 audio plus 105000 video bytes gives 125000 * 8
     * / 1000 = 1000 kbps. A nonzero m.bitrate replaces that value.
     */
    private void updateMediaStats() {
        MediaInfo m = capture.getMediaInfo();
        if (m == null) {
            return;
        }

        long now = System.currentTimeMillis() - startTime;
        int bitrate = (m.audioBytes + m.videoBytes) * 8 / 1000;
        if (m.bitrate != 0.0) {
            bitrate = (int) m.bitrate;
        }

        report.bufferTime = m.bufferTime;
        report.maxBufferTime = m.bufferMax;
        report.runTime = now;
        report.streamTime = m.streamTime;
        report.bufferLength = m.bufferLength;
        report.bitrate = bitrate;
        report.fps = m.fps;
        report.fluency = computeFluency();

        Log.i(TAG, "on timer, time=" + m.streamTime + "s, bufferTime=" + m.bufferTime + "s, bufferLength=" + m.bufferLength
                + "s, bufferMax=" + m.bufferMax + "s, bitrate=" + bitrate + "kbps, fps=" + m.fps + ", rtime=" + now
                + ", ec=" + report.errorCount + ", flu=" + report.fluency + "%");
        checkStrategies();
    }

    /**
     * Weights each stall as 4 ms plus twice its duration on top of runtime, then takes an integer
     * percentage. For 60000 ms runtime with 3 stalls totalling 5000 ms: 12 + 10000 + 60000 =
     * 70012, and 6000000 / 70012 = 85.
     */
    private double computeFluency() {
        long now = System.currentTimeMillis() - startTime;
        long buffering = bufferCount * 4 + bufferDuration * 2 + now;
        return buffering > 0 ? (now * 100 / buffering) : 0;
    }

    /**
     * Startup and low-fluency triggers apply only before the first upload attempt, heartbeat only
     * after it; when several match, the last one's description wins. With ri 60000 and the last
     * attempt at runtime 10000 ms, heartbeat fires once runtime passes 70000 ms.
     */
    private void checkStrategies() {
        Boolean trigger = false;

        if (isStrategyEnabled(STRATEGY_STARTUP)) {
            if (startupElapsed == -1) {
                task.desc = "Report for startup strategy";
                trigger = true;
            }
        }

        if (isStrategyEnabled(STRATEGY_LOW_FLUENCY)) {
            if (startupElapsed == -1 && report.fluency <= fluencyThreshold) {
                task.desc = "Report for low fluency strategy";
                trigger = true;
            }
        }

        if (isStrategyEnabled(STRATEGY_HEARTBEAT)) {
            if (startupElapsed != -1) {
                long elapsed = System.currentTimeMillis() - startTime - startupElapsed;
                if (elapsed > reportInterval) {
                    task.desc = "Report for heartbeat strategy";
                    trigger = true;
                }
            }
        }

        if (trigger) {
            triggerReport();
        }
    }

    /**
     * Adds a low-fluency snapshot when needed and otherwise a plain one if the queue is empty,
     * because checkAndReport skips an empty queue even when a report is pending.
     */
    private void triggerReport() {
        reportPending = true;

        // for the properties.
        if (report.fluency <= fluencyThreshold) {
            changeState("play", "Fluency is low, ec=" + report.errorCount + ", flu=" + report.fluency);
        }

        // ensure report, if no any change, change to normal report.
        if (task.reports.size() == 0) {
            changeState("play", "Normal report");
        }
    }

    /**
     * Swallows and logs every exception so the caller's event path never sees one.
     */
    @Override
    public void onNetStatus(NetStatusEvent evt) {
        try {
            handleNetStatus(evt);
        } catch (Exception e) {
            Log.e(TAG, "Do onStatus failed, err is " + e.toString());
        }
    }

    /**
     * Server info is applied first so snapshots queued for this same event already carry the new
     * ip, pid, client id and server. The three if-chains test separate code ranges, so one event
     * matches at most one branch in each.
     */
    private void handleNetStatus(NetStatusEvent evt) throws JSONException {
        Log.i(TAG, "code=" + evt.code + ", desc=" + evt.description);

        if (evt.hasField("data")) {
            parseServerInfo(evt.data);
        }

        if (evt.code == NetStatusEvent.CONNECTED) {
            changeState("connected", "Connection connected");
        } else if (evt.code == NetStatusEvent.REJECTED) {
            // ignore a rejection caused by a redirect.
            if (evt.hasField("ex") && evt.exCode == NetStatusEvent.REDIRECT) {
                return;
            }

            changeState("rejected", "Server rejected", evt.description);
        } else if (evt.code == NetStatusEvent.CLOSED) {
            changeState("closed", "Connection closed", evt.description);
            task.desc = "Report for closed";
            if (isStrategyEnabled(STRATEGY_ON_CLOSE)) {
                triggerReport();
            }
        } else if (evt.code == NetStatusEvent.FAILED) {
            changeState("failed", "Connection failed", evt.reason, evt.description);
            task.desc = "Report for failed";
            if (isStrategyEnabled(STRATEGY_ON_CLOSE)) {
                triggerReport();
            }
        }

        if (evt.code == NetStatusEvent.STREAM_START) {
            changeState("play", "Stream start", evt.description);
        } else if (evt.code == NetStatusEvent.STREAM_NOT_FOUND) {
            changeState("rejected", "Stream not found", evt.description);
        }

        // SUCCESS needs no action; only the buffer events update the stall counters.
        if (evt.code == NetStatusEvent.SUCCESS) {
        } else if (evt.code == NetStatusEvent.BUFFER_EMPTY) {
            onBufferEmpty();
        } else if (evt.code == NetStatusEvent.BUFFER_FULL) {
            onBufferFull();
        }
    }

    /**
     * Opens a stall at the current runtime; the matching BUFFER_FULL closes it.
     */
    private void onBufferEmpty() {
        long now = System.currentTimeMillis() - startTime;
        bufferCount++;
        bufferStartTime = now;
    }

    /**
     * Adds the stall duration only when a stall is open, e.g. empty at 12000 ms and full at 13500
     * ms adds 1500 ms. errorCount rises on every BUFFER_FULL even without a preceding
     * BUFFER_EMPTY.
     */
    private void onBufferFull() {
        long now = System.currentTimeMillis() - startTime;
        if (bufferStartTime > 0) {
            bufferDuration += now - bufferStartTime;
            bufferStartTime = 0;
        }
        report.errorCount++; // +1 when full.
        report.fluency = computeFluency();
        Log.i(TAG, "Buffered count=" + report.errorCount + ", fluency=" + report.fluency + "%");
    }

    /**
     * Copies only the keys present, so earlier values survive partial updates; the server fields
     * are then mirrored into report for later snapshots, while srsPrimary and srsAuthors stay on
     * task.
     */
    private void parseServerInfo(JSONObject jo) throws JSONException {
        if (jo.has("srs_server")) {
            task.srsServer = jo.getString("srs_server");
        }
        if (jo.has("srs_primary")) {
            task.srsPrimary = jo.getString("srs_primary");
        }
        if (jo.has("srs_authors")) {
            task.srsAuthors = jo.getString("srs_authors");
        }
        if (jo.has("srs_id")) {
            task.srsId = jo.getInt("srs_id");
        }
        if (jo.has("srs_pid")) {
            task.srsPid = jo.getInt("srs_pid");
        }
        if (jo.has("srs_server_ip")) {
            task.srsServerIp = jo.getString("srs_server_ip");
        }

        report.ip = task.srsServerIp;
        report.processId = task.srsPid;
        report.clientId = task.srsId;
        report.server = task.srsServer;

        Log.i(TAG, "Got server info: " + jo.toString());
    }

    // stop the timers and the worker when the player session ends.
    @Override
    public void release() {
        // The flag is set first so runLooper skips Looper.loop if the looper is not yet assigned;
        // interrupting the worker breaks a sleep in doRequestToken or sendReport.
        released = true;
        timer.cancel();
        workerTimer.cancel();
        worker.interrupt();
        if (looper != null) {
            looper.quit();
        }
    }

    // @param url the url of stream to play.
    @Override
    public void setUrl(String url) {
        try {
            // The url is stored on report before parsing, so it is reported even if parseUrl
            // throws; parseUrl also fills the vhost that doRequestToken waits for.
            report.url = url;
            task.parseUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Do setUrl failed, err is " + e.toString());
        }
    }

    // @param extra0 the extra0 property.
    @Override
    public void setExtra0(String extra0) {
        try {
            // Read by doRequestToken for the token query and sent in every upload through
            // Task.toJson.
            task.extra0 = extra0;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Do setExtra0 failed, err is " + e.toString());
        }
    }

    // @param extra1 the extra1 property.
    @Override
    public void setExtra1(String extra1) {
        try {
            task.extra1 = extra1;
        } catch (Exception e) {
            Log.e(TAG, "Do setExtra1 failed, err is " + e.toString());
        }
    }

    // @param extra2 the extra2 property.
    @Override
    public void setExtra2(String extra2) {
        try {
            task.extra2 = extra2;
        } catch (Exception e) {
            Log.e(TAG, "Do setExtra2 failed, err is " + e.toString());
        }
    }
}

package com.velreto.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import debuggerserver.DebuggerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The report path: a debugger made by Factory loads its hosts, gets a token and reports a stream's playback. */
@RunWith(RobolectricTestRunner.class)
public class DebuggerReportTest {

    /** A player's figures: some video bytes at 25 fps, for an example user agent. */
    static final Debugger.MediaInfoCapture CAPTURE = new Debugger.MediaInfoCapture() {
        @Override
        public MediaInfo getMediaInfo() {
            MediaInfo m = new MediaInfo();
            // Fixed figures, so every report carries the same values.
            m.videoBytes = 64000;
            m.fps = 25;
            return m;
        }

        @Override
        public UserInfo getUserInfo() {
            UserInfo u = new UserInfo();
            u.userAgent = "example";
            return u;
        }
    };

    /** Creates a debugger, plays a stream with one buffering, and waits for the server to receive the reports. */
    static List<JSONObject> playAndCollect(DebuggerServer server) throws Exception {
        IDebugger debugger = Factory.create(CAPTURE);
        debugger.setUrl("rtmp://live.example/app/stream1");
        // One buffering, empty then full, before the stream starts playing; the reports depend on
        // this order.
        debugger.onNetStatus(new NetStatusEvent(NetStatusEvent.BUFFER_EMPTY, "buffering", null));
        debugger.onNetStatus(new NetStatusEvent(NetStatusEvent.BUFFER_FULL, "buffer full", null));
        debugger.onNetStatus(new NetStatusEvent(NetStatusEvent.STREAM_START, "playing", null));
        // Polls up to 100 times at 100 ms, about 10 s, and stops at the first report. It returns
        // the list even if it is still empty.
        for (int i = 0; i < 100 && server.reports().isEmpty(); i++) {
            Thread.sleep(100);
        }
        // Releasing after collecting ends the debugger's threads, so the next test starts without
        // them.
        debugger.release();
        return server.reports();
    }

    @Test
    public void reportsPlaybackToTheDebuggerServer() throws Exception {
        List<JSONObject> tasks = playAndCollect(DebuggerServer.start());

        // All of the stream's reports arrive in one task.
        assertEquals(1, tasks.size());
        JSONObject task = tasks.get(0);
        assertEquals("live.example", task.getString("vhost"));
        assertEquals("stream1", task.getString("stream"));
        // the worker thread's "init" state and the player's "play" state race each other: find each by its code
        Map<String, JSONObject> states = new HashMap<>();
        for (Object report : task.getJSONArray("reports")) {
            // A later report with the same state code replaces an earlier one.
            states.put(((JSONObject) report).getString("pst"), (JSONObject) report);
        }
        assertTrue(states.containsKey("init"));
        JSONObject play = states.get("play");
        assertEquals(1, play.getIntValue("ec"));
        assertTrue(play.getString("url").endsWith("/stream1"));
    }

    @Test
    public void reportsTheAppWithoutTheStream() {
        Task task = new Task();
        task.parseUrl("rtmp://live.example/app/stream1");
        assertEquals("app", task.app);
        assertEquals("stream1", task.stream);
    }

    @Test
    public void reportsTheVhostOfTheDomainParameter() {
        Task task = new Task();
        task.parseUrl("rtmp://192.168.1.10/live/stream1?domain=mydomain.example");
        // The domain parameter, not the host address, becomes both vhost and customer.
        assertEquals("mydomain.example", task.vhost);
        assertEquals("mydomain.example", task.customer);
    }

    /** The debugger's worker and timer threads, started in a group of their own, all end once it is released. */
    @Test
    public void releaseEndsTheDebuggerThreads() throws Exception {
        ThreadGroup group = new ThreadGroup("debugger");
        IDebugger[] debugger = new IDebugger[1];
        // Threads started by this creator inherit its thread group, so the group's count covers
        // all of the debugger's threads.
        Thread creator = new Thread(group, () -> debugger[0] = Factory.create(CAPTURE));
        creator.start();
        creator.join();
        // Gives the worker and timer threads time to start before the release.
        Thread.sleep(1500);
        debugger[0].release();
        // Allows up to about 10 s for every thread in the group to end.
        for (int i = 0; i < 100 && group.activeCount() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, group.activeCount());
    }
}

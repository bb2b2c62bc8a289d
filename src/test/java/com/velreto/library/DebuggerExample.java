package com.velreto.library;

import com.alibaba.fastjson.JSONObject;

import debuggerserver.DebuggerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example, run by `mvn -q test -Dtest=DebuggerExample`: a debugger made through Factory reports a stream's
 * playback (a buffering, then playing) to the replacement debugger server, which prints the reports it received.
 */
@RunWith(RobolectricTestRunner.class)
public class DebuggerExample {
    @Test
    public void run() throws Exception {
        // The same playback as DebuggerReportTest. If no report arrives within the helper's wait,
        // nothing is printed.
        for (JSONObject task : DebuggerReportTest.playAndCollect(DebuggerServer.start())) {
            System.out.println("debugger server received: " + task.toJSONString());
        }
    }
}

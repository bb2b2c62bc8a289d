/*
 * Callback reporting request-body write progress: bytes written, total length and a done flag.
 */
package com.draromex.help;

public interface OnProgressRequestBodyListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);

}

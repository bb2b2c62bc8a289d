package com.draromex.help;

/**
 * progress dialog if cancel listener to cancel the http task.
 */
public interface ProgressCancelListener {


    void onCancelProgress();
}

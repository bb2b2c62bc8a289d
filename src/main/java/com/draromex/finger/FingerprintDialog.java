/*
 * Shows a non-cancelable fingerprint prompt whose wording depends on the stage, listens for a
 * fingerprint while resumed, and reports success or cancel to the host activity. onResume starts a
 * fresh authentication and onPause cancels it. The shared cancellationSignal marks whether a
 * session is live. Both the cancel button and a successful match dismiss the dialog before calling
 * the listener.
 */
package com.draromex.finger;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.draromex.R;

/**
 * 指纹验证对话框,结果回调给实现了 {@link OnFingerListener} 的Activity
 */
public class FingerprintDialog extends DialogFragment {

    public enum Stage {
        /**
         * 未设置手势密码时,用指纹作为解锁方式
         */
        INIT_FINGERPRINT,
        /**
         * 在账户设置中开关指纹解锁,先验证已录入的指纹
         */
        NEW_FINGERPRINT_ENROLLED
    }

    /**
     * Read only in onCreateView, so setStage must run before the dialog is shown. Because it is
     * held only in a field, a dialog recreated by the system starts again from INIT_FINGERPRINT.
     */
    private Stage stage = Stage.INIT_FINGERPRINT;
    private TextView statusView;
    /**
     * Non-null only while an authentication is running; both success and stopListening clear it.
     */
    private CancellationSignal cancellationSignal;

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside taps do not close the dialog, so it leaves through the cancel
        // button or a successful match.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_fingerprint, container, false);
        TextView titleView = (TextView) view.findViewById(R.id.fingerprint_title);
        TextView descriptionView = (TextView) view.findViewById(R.id.fingerprint_description);
        // Kept in a field because the authentication callbacks update it after onCreateView has
        // returned.
        statusView = (TextView) view.findViewById(R.id.fingerprint_status);
        if (stage == Stage.INIT_FINGERPRINT) {
            titleView.setText("指纹解锁");
            descriptionView.setText("验证指纹后,将使用指纹解锁");
        } else {
            titleView.setText("验证指纹");
            descriptionView.setText("请验证手机中已录入的指纹");
        }
        statusView.setText("请按压指纹感应区");
        view.findViewById(R.id.fingerprint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs first so the dialog is already closing when the activity reacts. If
                // the host does not implement OnFingerListener, getListener returns null and no
                // one is told.
                dismiss();
                OnFingerListener listener = getListener();
                if (listener != null) {
                    listener.onFingerCancelled();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening() {
        FingerprintManager manager = FingerUtil.getFingerprintManager();
        // On either early return no session starts and cancellationSignal stays null. The dialog
        // then waits for the user to press cancel.
        if (manager == null || !manager.isHardwareDetected()) {
            statusView.setText("设备不支持指纹");
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            statusView.setText("请先在系统设置中录入指纹");
            return;
        }
        cancellationSignal = new CancellationSignal();
        // A null crypto object with flags 0 asks only whether an enrolled finger matches.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Cleared before dismiss so the onPause that follows finds nothing to cancel.
                cancellationSignal = null;
                dismiss();
                OnFingerListener listener = getListener();
                if (listener != null) {
                    listener.onFingerVerified();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                // A non-matching finger only updates the text; the sensor keeps listening for
                // another try.
                statusView.setText("指纹不匹配,请再试一次");
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                statusView.setText(helpString);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // stopListening nulls the signal right after cancel, so the cancellation error
                // that follows a pause is not shown. Only errors during a live session reach the
                // status text.
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                    statusView.setText(errString);
                }
            }
        }, null);
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private OnFingerListener getListener() {
        // Checked on each call rather than stored, so the current host activity is used. With no
        // attached activity, getActivity returns null and the check fails.
        if (getActivity() instanceof OnFingerListener) {
            return (OnFingerListener) getActivity();
        }
        return null;
    }
}

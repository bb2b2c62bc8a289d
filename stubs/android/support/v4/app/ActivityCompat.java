// Stand-in for android.support.v4.app.ActivityCompat: hands on to the framework's Activity calls
// (checkSelfPermission is inherited from ContextCompat, as in the support library).
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

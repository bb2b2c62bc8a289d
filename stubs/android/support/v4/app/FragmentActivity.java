// Stand-in for android.support.v4.app.FragmentActivity: a framework android.app.Activity whose support
// fragment manager wraps the framework's one.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}

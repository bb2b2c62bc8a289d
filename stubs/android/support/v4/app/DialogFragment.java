// Stand-in for android.support.v4.app.DialogFragment: the framework's android.app.DialogFragment does the work.
package android.support.v4.app;

public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.fragmentManager, tag);
    }
}

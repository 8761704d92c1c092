package kotlinx.android.synthetic.main;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The lookup behind the synthetic view accessors: the view with the id, or null where there is
 * none (a fragment without its view yet). Its Java return type leaves the accessors' types
 * platform types, as the plugin's are, so both plain and safe calls on them compile.
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    public static <T extends View> T find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}

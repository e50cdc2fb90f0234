package kotlinx.android.synthetic.main;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Looks views up for the kotlin-android-extensions accessors written out in the packages under this
 * one. As with the accessors the plugin generated, the result is not null-checked: a lookup gives null
 * when the receiver has no view with that id, or (for a fragment) no view tree yet, so callers that
 * use {@code ?.} keep working and the others fail where they use the view.
 */
public final class SyntheticViews {

  private SyntheticViews() {
  }

  /** The view with the given id in the activity's content. */
  public static <T extends View> T find(Activity activity, int id) {
    return activity.findViewById(id);
  }

  /** The view with the given id in the fragment's view, or null while the fragment has none. */
  public static <T extends View> T find(Fragment fragment, int id) {
    View root = fragment.getView();
    return root == null ? null : root.<T>findViewById(id);
  }

  /** The view with the given id in the tree under {@code view} (the view itself included). */
  public static <T extends View> T find(View view, int id) {
    return view.findViewById(id);
  }
}

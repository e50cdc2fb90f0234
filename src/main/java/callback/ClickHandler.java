package callback;

import android.view.View;

/**
 * The click listener a binding creates for each {@code android:onClick} expression of its layout.
 * It carries the id of its expression and hands every click back to the binding, whose
 * _internalCallbackOnClick picks the expression by that id and reads the current variables.
 */
public final class ClickHandler implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * Implemented by the binding that owns the listeners.
     */
    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    /**
     * The same callback under the name some bindings implement.
     */
    public interface Listener extends ClickCallback {
    }
}

/*
 * Holds a BLTextView root for view binding; getRoot returns whatever was last assigned to the
 * public root field.
 */
package com.sollanix.application.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;

public final class ItemPublishTopicBinding implements ViewBinding {
    @NonNull
    public BLTextView root;

    @NonNull
    @Override
    public BLTextView getRoot() {
        return root;
    }
}

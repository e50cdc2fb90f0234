/*
 * Holds the views of a layout with a confirm button, an input field with its counter and group, a
 * back arrow, a title bar, an identity list and a type label, plus one bindable
 * IdentitySelectViewModel. The constructor only stores the views it is handed, so a subclass must
 * locate them first and pass them in. Subclasses also implement setViewModel, while getViewModel
 * returns whatever mViewModel currently holds.
 */
package com.sollanix.application.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanix.application.ui.certificate.identitySelect.IdentitySelectViewModel;
import com.sollanix.application.view.TitleRelativeLayout;
import com.sollanix.lylib.view.NavigatorArrow;
import com.noober.background.view.BLButton;

public abstract class FragmentIdentitySelectBinding extends ViewDataBinding {

    /**
     * Read by getViewModel; this class never writes it, so it changes only through a subclass's
     * setViewModel or direct assignment.
     */
    @Bindable
    public IdentitySelectViewModel mViewModel;

    @NonNull
    public final BLButton confirmButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final Group inputGroup;

    @NonNull
    public final NavigatorArrow backArrow;

    @NonNull
    public final TitleRelativeLayout titleLayout;

    @NonNull
    public final RecyclerView identityList;

    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView counterText;

    public FragmentIdentitySelectBinding(Object component, View root, int localFieldCount,
                                         BLButton confirmButton,
                                         EditText inputEdit,
                                         Group inputGroup,
                                         NavigatorArrow backArrow,
                                         TitleRelativeLayout titleLayout,
                                         RecyclerView identityList,
                                         TextView typeText,
                                         TextView counterText) {
        // localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observed fields.
        super(component, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.inputEdit = inputEdit;
        this.inputGroup = inputGroup;
        this.backArrow = backArrow;
        this.titleLayout = titleLayout;
        this.identityList = identityList;
        this.typeText = typeText;
        this.counterText = counterText;
    }

    /**
     * Each subclass decides whether setting the model also marks bindings dirty and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable IdentitySelectViewModel viewModel);

    @Nullable
    public IdentitySelectViewModel getViewModel() {
      return mViewModel;
    }
}

/*
 * Declares the main screen binding's view references: a bottom navigation bar, a divider view and
 * a ViewPager2, plus a bindable MainViewModel. The constructor passes the binding component, root
 * and local field count up to ViewDataBinding, then stores the views. Subclasses must implement
 * setViewModel, and getViewModel returns whatever that setter stored.
 */
package com.sollanix.application.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sollanix.application.ui.MainViewModel;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView btnNav;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager2 vpHome;

  @Bindable
  public MainViewModel mViewModel;

  public FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, View line, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameter names differ from the fields: bottomNav fills btnNav and viewPager fills
    // vpHome.
    this.btnNav = bottomNav;
    this.line = line;
    this.vpHome = viewPager;
  }

  /**
   * Subclasses decide how storing the model relates to rebinding.
   */
  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }
}

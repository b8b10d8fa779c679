/*
 * Exposes the three views of the nav_header_main layout (an avatar image, its container and a
 * welcome text) plus a bindable MainViewModel slot. The static inflate and bind overloads mirror
 * each other: short forms supply DataBindingUtil's default component and defer to the deprecated
 * long forms. Those pass R.layout.nav_header_main to ViewDataBinding, which builds the binding and
 * runs the constructor that fills the fields. The model is set through the abstract setViewModel
 * and read back with getViewModel.
 */
package com.zallalio.periodtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.mvvm.viewmodel.MainViewModel;

public abstract class NavHeaderMainBinding extends ViewDataBinding {
    /**
     * Backing field for the bindable viewModel variable; it stays null until a model is set and is
     * returned as is by getViewModel.
     */
    @Bindable
    protected MainViewModel mViewModel;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final RelativeLayout avatarLayout;

    @NonNull
    public final TextView welcomeText;

    /**
     * The subclass passes avatar, avatarLayout and welcomeText positionally, so this parameter
     * order must match its slot casts.
     */
    protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView avatar, RelativeLayout avatarLayout, TextView welcomeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.avatarLayout = avatarLayout;
        this.welcomeText = welcomeText;
    }

    /**
     * Left to the concrete binding, which decides whether setting a model triggers any view work.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so every inflate overload produces nav_header_main.
        return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, root, attachToRoot, component);
    }

    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view that has no parent layout
        // params.
        return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, R.layout.nav_header_main, null, false, component);
    }

    public static NavHeaderMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view already inflated from nav_header_main; the resource id lets
        // ViewDataBinding create the matching binding before the cast.
        return (NavHeaderMainBinding)bind(component, view, R.layout.nav_header_main);
    }
}

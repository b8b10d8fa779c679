/*
 * Turns a layout resource id into a new binding object over an already inflated view. Each known
 * id is tested in turn, and the first match builds its binding class from the given component and
 * view.
 */
package androidx.databinding;

import android.view.View;

import com.zallalio.periodtracker.R;
import com.zallalio.periodtracker.databinding.ActivityMainBindingImpl;
import com.zallalio.periodtracker.databinding.AdAppInstallBannerBindingImpl;
import com.zallalio.periodtracker.databinding.AdContentBannerBindingImpl;
import com.zallalio.periodtracker.databinding.AdUnifiedBannerBindingImpl;
import com.zallalio.periodtracker.databinding.MoreLayoutBindingImpl;
import com.zallalio.periodtracker.databinding.NavHeaderMainBindingImpl;

/**
 * The app's data binding layouts and the binding class that each one is bound with.
 */
public class DataBinderMapperImpl {

    /**
     * The ids are distinct resource constants, so at most one test can match and their order does
     * not change the result. No state is kept: each call builds a fresh binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main)
            return new ActivityMainBindingImpl(component, view);
        if (layoutId == R.layout.more_layout)
            return new MoreLayoutBindingImpl(component, view);
        if (layoutId == R.layout.nav_header_main)
            return new NavHeaderMainBindingImpl(component, view);
        if (layoutId == R.layout.ad_unified_banner)
            return new AdUnifiedBannerBindingImpl(component, view);
        if (layoutId == R.layout.ad_app_install_banner)
            return new AdAppInstallBannerBindingImpl(component, view);
        if (layoutId == R.layout.ad_content_banner)
            return new AdContentBannerBindingImpl(component, view);
        // Any layout id outside the six listed yields null rather than an exception, so a caller
        // gets null for a layout this mapper does not know.
        return null;
    }
}

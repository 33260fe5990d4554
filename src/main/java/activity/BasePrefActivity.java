/*
 * Keeps the host activity and an AppPreferences instance for a preference screen. onCreate stores
 * requireActivity() after the superclass's onCreate, and pref is set from outside through
 * PrefActivityFieldInjector. Both getters throw while their field is null; the host getter reports
 * the name mContext.
 */
package activity;

import app.storage.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BasePrefActivity extends InjectionBasePrefActivity {
    public Activity activity;
    public AppPreferences pref;

    public final Activity getHostActivity() {
        Activity activity = this.activity;

        if (activity != null) return activity;
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public final AppPreferences getPref() {
        AppPreferences pref = this.pref;

        if (pref != null) return pref;
        Intrinsics.throwUninitializedPropertyAccessException("pref");
        return null;
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = this.requireActivity();
        this.setActivity(fragmentActivity);
    }
}

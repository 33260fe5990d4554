/*
 * Declares one abstract component type that combines many injector interfaces with Hilt's fragment
 * component, the default view-model factory entry point and the generated-component marker. A
 * single implementation must therefore supply every inject method those interfaces declare,
 * including PrefActivityInjector.inject for BasePrefActivity.
 */
package activity;

import ad.nativeads.NativeAdFragmentInjector;

import app.ads.AdsFragmentInjector;
import app.features.ChecklistFragmentInjector;
import app.features.DialogFragmentInjector;
import app.features.DictionaryFragmentInjector;
import app.features.FontsFragmentInjector;
import app.features.FragmentInjector;
import app.features.FragmentInjector2;
import app.features.ServiceInjector;
import app.features.SettingsFragmentInjector;
import app.features.HiltWrapperInjector;
import app.features.RateUsFragmentInjector;
import app.features.SpellCheckerFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FullBase implements AdsFragmentInjector, NativeAdFragmentInjector, PrefActivityInjector, TranslationBaseFragmentInjector, FontsFragmentInjector, ChecklistFragmentInjector, DictionaryFragmentInjector, FragmentInjector, FragmentInjector2, SettingsFragmentInjector, HiltWrapperInjector, RateUsFragmentInjector, ServiceInjector, SpellCheckerFragmentInjector, DialogFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}

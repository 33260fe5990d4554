package activity;

import ad.nativeads.NativeAdFragmentInjector;

import app.ads.AdsFragmentInjector;
import app.features.DetailFragmentInjector;
import app.features.DialogFragmentInjector;
import app.features.ExtraFragmentInjector;
import app.features.FeatureFragmentInjector;
import app.features.FontsFragmentInjector;
import app.features.FragmentInjector;
import app.features.FragmentInjector2;
import app.features.ServiceInjector;
import app.features.SettingsFragmentInjector;
import app.features.SpellCheckerFragmentInjector;
import app.features.ToolFragmentInjector;

import entry.SharedEntryPoints;

import marker.ComponentMarker;

import scope.FragmentScopeComponent;

import widgets.WidgetFragmentInjector;

/**
 * Collects every fragment, preference and service injector under fragment scope. A new fragment
 * injector must be added here to be served.
 */
public abstract class FullBase implements AdsFragmentInjector, NativeAdFragmentInjector, PrefActivityInjector, BaseFragmentInjector, WidgetFragmentInjector, FontsFragmentInjector, FeatureFragmentInjector, DetailFragmentInjector, FragmentInjector, FragmentInjector2, SettingsFragmentInjector, ToolFragmentInjector, ExtraFragmentInjector, ServiceInjector, SpellCheckerFragmentInjector, DialogFragmentInjector, FragmentScopeComponent, SharedEntryPoints.ForFragment, ComponentMarker {
}

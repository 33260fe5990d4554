package activity;

import entry.SharedEntryPoints;

import marker.ComponentMarker;

import retained.ActivityBindings;

import scope.ActivityScopeComponent;

import screens.AlphaScreenInjector;
import screens.BetaScreenInjector;
import screens.DeltaScreenInjector;
import screens.EpsilonScreenInjector;
import screens.EtaScreenInjector;
import screens.GammaScreenInjector;
import screens.IotaScreenInjector;
import screens.KappaScreenInjector;
import screens.LambdaScreenInjector;
import screens.MuScreenInjector;
import screens.NuScreenInjector;
import screens.OmicronScreenInjector;
import screens.PiScreenInjector;
import screens.RhoScreenInjector;
import screens.SigmaScreenInjector;
import screens.ThetaScreenInjector;
import screens.XiScreenInjector;
import screens.ZetaScreenInjector;

/**
 * Collects every screen injector plus activity scope and entry points into one component type. A
 * new screen needs its injector added to this list.
 */
public abstract class ActivityBase implements AlphaScreenInjector, BetaScreenInjector, GammaScreenInjector, DeltaScreenInjector, EpsilonScreenInjector, ZetaScreenInjector, EtaScreenInjector, ThetaScreenInjector, IotaScreenInjector, KappaScreenInjector, LambdaScreenInjector, MuScreenInjector, NuScreenInjector, XiScreenInjector, OmicronScreenInjector, PiScreenInjector, RhoScreenInjector, SigmaScreenInjector, ActivityScopeComponent, SharedEntryPoints.ForActivity, ActivityBindings.Entry, ComponentMarker {
}

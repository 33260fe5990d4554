/*
 * Builds the application's dependency graph as nested scopes: Builder produces the root
 * SingletonCImpl, whose retainedComponentBuilder leads to ActivityRetainedCImpl, then
 * ActivityCImpl per activity, then FragmentCImpl per fragment and ViewModelCImpl per view model.
 * Each scope keeps references to its parents and reads their provider fields directly, so
 * application-wide objects such as preferences, the internet controller, the database DAOs and the
 * coroutine scope are built once and shared downward. Every scope creates its values through a
 * nested SwitchingProvider whose integer id picks a case in get(), and most of these providers are
 * wrapped in DoubleCheck so a value is built on first request and reused afterwards. Activity and
 * fragment view bindings are inflated lazily with the host activity's layout inflater, once per
 * component. Each builder checks that its one or two required inputs were supplied before build
 * creates the next scope.
 */
package activity;

import ad.nativeads.NativeAdFragment;
import ad.nativeads.NativeAdManager;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.adconfig.AppOpenManager;
import app.adconfig.InternetController;
import app.adconfig.LoadingDialog;
import app.ads.BannerAdFragment;
import app.ads.BannerAdManager;
import banner.InlineBannerManager;
import app.billing.BillingManager;
import app.di.AppModule;
import app.dictionary.Translator;
import app.features.ChecklistFragment;
import app.features.DictionaryFragment;
import app.features.FeedbackFragment;
import app.features.FontsFragment;
import app.features.FontsFragmentFieldInjector;
import app.features.FragmentFactoryInjector;
import app.features.FragmentFieldInjector;
import app.features.FragmentFieldInjector2;
import app.features.MainFeatureFragment;
import app.features.MoreFeaturesFragment;
import app.features.NotesHistoryFragment;
import app.features.RateUsFragment;
import app.features.SettingsFragment;
import app.features.SettingsFragmentFieldInjector;
import app.features.SpellCheckerBindingInjector;
import app.features.SpellCheckerFragment;
import app.features.TranslationFragment;
import app.storage.AppPreferences;
import app.storage.DataViewModel;
import app.storage.NoteRepository;
import app.translation.dao.ChecklistDao;
import app.translation.dao.DictionaryDao;
import app.translation.dao.TranslationDao;
import app.translation.dao.WriteNoteQueries;
import app.ui.binding.AppFontsBinding;
import app.ui.binding.CheckListBinding;
import app.ui.binding.ChecklistNoteBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.DictionaryBinding;
import app.ui.binding.DrawerNavigationBinding;
import app.ui.binding.FragmentFeedbackBinding;
import app.ui.binding.FragmentMainFeatureBinding;
import app.ui.binding.FragmentSettingsBinding;
import app.ui.binding.ListWithAdsBinding;
import app.ui.binding.MoreFeaturesBinding;
import app.ui.binding.NoteDetailBinding;
import app.ui.binding.NoteEditorBinding;
import app.ui.binding.NoteEditorBinding2;
import app.ui.binding.NoteEditorBinding3;
import app.ui.binding.NoteListBinding;
import app.ui.binding.NotesHistoryBinding;
import app.ui.binding.NotesListBinding;
import app.ui.binding.NotesListBinding2;
import app.ui.binding.NotesListItemBinding;
import app.ui.binding.PagerBinding;
import app.ui.binding.ProgressBinding;
import app.ui.binding.RateUsBinding;
import app.ui.binding.ScrollFormBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.SpellCheckerBinding;
import app.ui.binding.WebViewBinding;
import app.ui.fonts.ChecklistAdapter;
import app.ui.fonts.ColorAdapter;
import app.ui.fonts.FontListAdapter;
import app.ui.fonts.HistoryAdapter;

import banner.BannerAdActivityInjector;
import banner.BannerAdFragmentInjector;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.db.MyAppDatabase;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CheckListActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CheckListHistoryActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.CreateNoteActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryDetailActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.DictionaryHistoryActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.MainActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesHistoryActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesPrivacyActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesSplashActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.PremiumActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SelectLanguageActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SettingActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationDetailActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.TranslationHistoryActivity;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.VoiceNotesActivity;

import consent.AdConsentManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import adapters.SelectLanguageAdapter;

import utils.KeyboardHelper;

import interstitial.AdLoader;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

import splash.SplashController;

import ui.translate.TranslationViewModel;

import viewmodel.ActivityLazyKey;
import viewmodel.TranslationViewModelKeyModule;
import viewmodel.ViewModelLazyKey;

import java.util.Map;
import java.util.Set;

/** Dependency graph of the application and its activity, fragment and view model scopes. */
public abstract class AppComponent {
  /**
   * Returns a fresh Builder on each call; two builders share nothing, so building twice gives two
   * independent graphs, each with its own set of singletons and its own database instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the root graph needs; the setter can be called any number of times,
   * the last value wins, and build must come after it.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build refuses to continue
     * while it is null.
     */
    public ApplicationContextModule applicationContextModule;

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module is rejected here at once, instead of failing later inside a provider case
      // that asks the module for the application context.
      this.applicationContextModule = (ApplicationContextModule) Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The declared return type is SettingsBase, but the object is a SingletonCImpl whose
     * constructor has already assigned every singleton provider field, so it is ready to use as
     * soon as it is returned.
     */
    public SettingsBase build() {
      // Throws if the module was never supplied, so a SingletonCImpl never exists without a source
      // for the application context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }

    public Builder() {}
  }

  /**
   * Root scope of the graph. It owns one provider field per application-wide binding and hands out
   * retained-component builders; every child component keeps a reference to this object and reads
   * these fields directly, which is how all activities, fragments and view models end up sharing
   * the same preferences, controller, DAOs, scope and dispatchers.
   */
  public static final class SingletonCImpl extends SettingsBase {
    /**
     * Every provider field in this class is assigned once by initialize(ApplicationContextModule)
     * during construction; SwitchingProvider cases read sibling fields when they run, so all of
     * them must be set before the first get() call, which the constructor guarantees.
     */
    public Provider appPreferencesProvider;

    public Provider connectivityManagerProvider;

    /**
     * The most widely read singleton: cases 1, 4, 5, 6, 15 and 18 take it, and every activity and
     * fragment injector passes it on, so because of DoubleCheck all of them receive the same
     * InternetController object.
     */
    public Provider internetControllerProvider;

    /**
     * Backed by case 1 and read by injectAppMainClass2, which places the resulting AppOpenManager
     * on the application object.
     */
    public Provider appAdManagerProvider;

    public Provider adLoaderProvider;

    /**
     * Backed by case 5; every read site casts the stored value to BillingManager before handing it
     * to an activity or fragment.
     */
    public Provider billingManagerProvider;

    public Provider inlineBannerManagerProvider;

    public Provider inputMethodManagerProvider;

    public Provider keyboardHelperProvider;

    /**
     * Backed by case 10; the four DAO providers read it, so the DAOs built in cases 9, 11, 12 and
     * 13 all come from one database object.
     */
    public Provider myAppDatabaseProvider;

    public Provider noteDaoProvider;

    public Provider translationDaoProvider;

    public Provider checkListDaoProvider;

    public Provider dictionaryDaoProvider;

    /**
     * Holds one DataViewModel for the whole graph, created through appRepository();
     * injectRoomViewModel in activities and injectDataManager in fragments both receive this same
     * object.
     */
    public Provider dataManagerProvider;

    public Provider bannerAdManagerProvider;

    /**
     * Backed by case 17; the dispatcher it holds is shared by the coroutine scope of case 16 and
     * the Translator of case 20, so both run their work on the same dispatcher.
     */
    public Provider appDispatcherProvider;

    /**
     * Backed by case 16; CreateNoteActivity, TranslationFragment, DictionaryFragment and
     * NotesHistoryFragment all get this single scope, so work launched there is not tied to any
     * one screen.
     */
    public Provider appScopeProvider;

    /**
     * Backed by case 18; in this graph its value is read only when NotesSplashActivity is
     * injected, and every splash launch receives the same SplashController.
     */
    public Provider splashAdLoaderProvider;

    /**
     * Backed by case 19; TranslationFragment and NotesHistoryFragment receive this dispatcher
     * alongside the shared application scope.
     */
    public Provider mainDispatcherProvider;

    /**
     * Backed by case 20; the Translator it holds is passed to every TranslationViewModel the view
     * model scope builds.
     */
    public Provider translationRepositoryProvider;

    /**
     * Self reference handed to each SwitchingProvider so its cases can reach the sibling provider
     * fields and the context module; it is always equal to this.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Kept for the life of the graph; every binding that needs a Context passes this module to
     * ApplicationContextModule_ProvideContextFactory.provideContext when its case first runs.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * The module is stored before initialize runs; initialize only creates provider wrappers, and
     * the module is read later, when a case that needs the context is first asked for a value.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Member injection for the application object: it fills three fields and returns nothing.
     * Calling it forces creation of AppPreferences, InternetController with its
     * ConnectivityManager, and AppOpenManager if none of them exist yet.
     */
    @Override
    public void initialize(AppMainClass appMainClass) {
      injectAppMainClass2(appMainClass);
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Not memoized: each call builds a new AdConsentManager from the application context.
     * AppOpenManager, AdLoader, InlineBannerManager, BannerAdManager, SplashController and
     * NativeAdManager therefore each hold their own instance, and every activity or fragment
     * injection receives yet another one.
     */
    public AdConsentManager adConsentManager() {
      return new AdConsentManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each SwitchingProvider is wrapped in DoubleCheck, so the first get() runs its case and every
     * later get() returns that same object. Assignment order here does not set build order, since
     * nothing is built yet; dependencies are pulled when a case runs. Example: the first read of
     * appAdManagerProvider runs case 1, which asks internetControllerProvider and so runs case 2,
     * which asks connectivityManagerProvider and so runs case 3.
     */
    public final void initialize(ApplicationContextModule applicationContextModuleParam) {
      // The integer is the case label in SwitchingProvider.get(); an id that points at the wrong
      // case would build the wrong type and fail with a ClassCastException at the read site, and
      // an id with no case throws AssertionError.
      this.appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 0));
      this.connectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
      this.internetControllerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
      this.appAdManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 1));
      this.adLoaderProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
      this.billingManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 5));
      this.inlineBannerManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 6));
      // Ids do not follow field order here (8 is assigned before 7, and later 10 before 9, 17
      // before 16); what matters is only that each field's id selects the case that builds its
      // type.
      this.inputMethodManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 8));
      this.keyboardHelperProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 7));
      this.myAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 10));
      this.noteDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 9));
      this.translationDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 11));
      this.checkListDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 12));
      this.dictionaryDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 13));
      // Case 14 calls appRepository(), which reads all four DAO providers, so the first read of
      // dataManagerProvider can also trigger the database build of case 10.
      this.dataManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 14));
      this.bannerAdManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 15));
      this.appDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 17));
      this.appScopeProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 16));
      this.splashAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 18));
      this.mainDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 19));
      this.translationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 20));
    }

    /**
     * Fields are filled top to bottom; appAdManagerProvider.get() on the second line may itself
     * create the InternetController that the third line then reads, and since both come from the
     * same DoubleCheck provider the two fields hold the same object.
     */
    public final AppMainClass injectAppMainClass2(AppMainClass instance) {
      AppMainFieldInjector.injectPref(instance, (AppPreferences) appPreferencesProvider.get());
      AppMainFieldInjector.injectPrimaryController(instance, (AppOpenManager) appAdManagerProvider.get());
      AppMainFieldInjector.injectInternetController(instance, (InternetController) internetControllerProvider.get());
      return instance;
    }

    /**
     * Builds a new NoteRepository from the four singleton DAOs on each call; case 14 calls it
     * behind DoubleCheck, so the repository that feeds DataViewModel is built once per graph.
     */
    public NoteRepository appRepository() {
      return new NoteRepository((TranslationDao) translationDaoProvider.get(), (WriteNoteQueries) noteDaoProvider.get(), (ChecklistDao) checkListDaoProvider.get(), (DictionaryDao) dictionaryDaoProvider.get());
    }

    /** Creates the singleton binding selected by {@code id}. */
    public static final class SwitchingProvider implements Provider {
      /**
       * Back reference used by every case to reach the root's other provider fields and its
       * context module.
       */
      public final SingletonCImpl singletonCImpl;

      /**
       * Selects which case get() runs; fixed at construction and never changed.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each case builds one value, either from the application context or from other root
        // providers; no case keeps what it builds, because caching is done by the DoubleCheck
        // wrapper around this provider.
        switch (id) {
          case 0:
          // Leaf binding: it needs only the context, and cases 1, 4, 5, 6, 15 and 18 all read it,
          // so building preferences never pulls in any other singleton.
          return AppModule.INSTANCE.provideMyPref(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1:
          // AppOpenManager takes the shared InternetController, the shared preferences and a
          // freshly built AdConsentManager; the first call here can trigger cases 2, 3 and 0.
          return new AppOpenManager((InternetController) singletonCImpl.internetControllerProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), singletonCImpl.adConsentManager());

          case 2:
          // InternetController depends on nothing but the ConnectivityManager of case 3.
          return AppModule.INSTANCE.provideInternetController((ConnectivityManager) singletonCImpl.connectivityManagerProvider.get());

          case 3:
          // Obtains the connectivity service through AppModule from the application context; read
          // only by case 2.
          return AppModule.INSTANCE.provideConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4:
          // Same three dependencies as case 1, with its own new AdConsentManager.
          return new AdLoader((InternetController) singletonCImpl.internetControllerProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), singletonCImpl.adConsentManager());

          case 5:
          // Takes the context, the shared InternetController and the shared preferences; the
          // returned value is what billingManagerProvider holds.
          return AppModule.INSTANCE.provideAppRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (InternetController) singletonCImpl.internetControllerProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());

          case 6:
          // Built from preferences, InternetController and a new AdConsentManager; the single
          // InlineBannerManager goes to every activity through injectInlineBannerManager.
          return new InlineBannerManager((AppPreferences) singletonCImpl.appPreferencesProvider.get(), (InternetController) singletonCImpl.internetControllerProvider.get(), singletonCImpl.adConsentManager());

          case 7:
          // KeyboardHelper wraps the InputMethodManager built by case 8; activities and fragments
          // share this one helper.
          return new KeyboardHelper((InputMethodManager) singletonCImpl.inputMethodManagerProvider.get());

          case 8:
          // Input method service from the application context; read only by case 7.
          return AppModule.INSTANCE.provideInputMethodManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9:
          // Cases 9, 11, 12 and 13 each read the one database from case 10; which DAO field each
          // feeds is set by the ids in initialize: 9 goes to noteDaoProvider (WriteNoteQueries),
          // 11 to translationDaoProvider, 12 to checkListDaoProvider and 13 to
          // dictionaryDaoProvider.
          return AppModule.INSTANCE.provideFirstDao((MyAppDatabase) singletonCImpl.myAppDatabaseProvider.get());

          case 10:
          // Builds the database from the application context; DoubleCheck makes this run once, on
          // whichever thread first asks for a DAO.
          return AppModule.INSTANCE.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11:
          return AppModule.INSTANCE.provideFourthDao((MyAppDatabase) singletonCImpl.myAppDatabaseProvider.get());

          case 12:
          return AppModule.INSTANCE.provideThirdDao((MyAppDatabase) singletonCImpl.myAppDatabaseProvider.get());

          case 13:
          return AppModule.INSTANCE.provideSecondDao((MyAppDatabase) singletonCImpl.myAppDatabaseProvider.get());

          case 14:
          // The DataViewModel is a graph-wide object here, created from the repository of
          // appRepository() rather than through the view model scope.
          return new DataViewModel(singletonCImpl.appRepository());

          case 15:
          // Banner manager built with its own AdConsentManager; most activities and three fragment
          // types receive this one instance through BannerAd*Injector.
          return new BannerAdManager((InternetController) singletonCImpl.internetControllerProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), singletonCImpl.adConsentManager());

          case 16:
          // The scope is built on the dispatcher of case 17, so asking for the scope first also
          // creates that dispatcher.
          return AppModule.INSTANCE.provideCoroutineScope((CoroutineDispatcher) singletonCImpl.appDispatcherProvider.get());

          case 17:
          // Dispatcher shared by cases 16 and 20; it is created once and never rebuilt.
          return AppModule.INSTANCE.provideIoDispatcher();

          case 18:
          // SplashController uses the same three inputs as the other ad helpers, with its own new
          // AdConsentManager.
          return new SplashController((InternetController) singletonCImpl.internetControllerProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), singletonCImpl.adConsentManager());

          case 19:
          // Main-thread dispatcher handed to fragments next to the shared application scope.
          return AppModule.INSTANCE.provideMainDispatcher();

          case 20:
          // Translator runs on the same dispatcher as the application scope, from case 17.
          return new Translator((CoroutineDispatcher) singletonCImpl.appDispatcherProvider.get());

          // Fails fast on an id with no case; initialize assigns ids 0 to 20 and each of them has
          // a case above.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Middle scope between the root and each activity component; it owns one memoized
   * ActivityRetainedLifecycle and makes the builders for activity components.
   */
  public static final class ActivityRetainedCImpl extends AppActivityRetainedComponent {
    /**
     * Holds the DoubleCheck-wrapped lifecycle provider assigned in initialize; read through
     * getActivityRetainedLifecycle.
     */
    public Provider provideActivityRetainedLifecycleProvider;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Root reference passed unchanged to each activity builder so activity injectors can read the
     * root's singletons.
     */
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the same lifecycle object on every call within this component, because the
      // provider is memoized.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder each call; every activity component it builds shares this retained component
      // and the root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    public final void initialize(SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only value the nested SwitchingProvider accepts.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, 0));
    }

    public static final class SwitchingProvider implements Provider {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Any id other than 0 is a wiring error and ends with AssertionError.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // The lifecycle comes from Hilt's lifecycle module factory and needs nothing from the
        // root.
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * One view model component; ViewModelCBuilder creates it with a SavedStateHandle and a
   * ViewModelLifecycle, and it exposes the view model providers through the two map methods.
   */
  public static final class ViewModelCImpl extends ViewModelBase {
    /**
     * Not wrapped in DoubleCheck, so every get() builds a new TranslationViewModel; reuse of one
     * view model across calls is left to whatever asks the map for it.
     */
    public Provider translationViewModelProvider;

    public final ViewModelCImpl viewModelCImpl = this;

    public final SingletonCImpl singletonCImpl;

    /**
     * Kept so the nested SwitchingProvider can be built with the same parent chain as the other
     * scopes.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @Override
    public Map getHiltViewModelMap() {
      // One entry, keyed by ViewModelLazyKey.translationViewModel; the value is the provider
      // itself, so nothing is constructed until a lookup calls get().
      return LazyClassKeyMap.of(ImmutableMap.of(ViewModelLazyKey.translationViewModel, translationViewModelProvider));
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No assisted view models are registered, so this map is always empty.
      return ImmutableMap.of();
    }

    public final void initialize(SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // Registers id 0, the only case its SwitchingProvider handles.
      this.translationViewModelProvider = new SwitchingProvider(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    }

    public static final class SwitchingProvider implements Provider {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Any id other than 0 ends with AssertionError.
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each new TranslationViewModel receives the single Translator from the root, which works
        // on the dispatcher of root case 17.
        return new TranslationViewModel((Translator) singletonCImpl.translationRepositoryProvider.get());
      }
    }
  }

  /**
   * Per-activity scope: it inflates at most one instance of each activity binding per component
   * and fills the fields of each activity type. Fragment components under it read its activity
   * reference and its nativeAdManager() method.
   */
  public static final class ActivityCImpl extends ActivityBase {
    /**
     * The sixteen binding providers below are assigned in initialize with ids 0 to 15; each reads
     * the activity's layout inflater only when first asked.
     */
    public Provider activityCheckListBindingProvider;

    public Provider activityHistoryBindingProvider;

    public Provider activityCreateNoteBindingProvider;

    public Provider activityDictionaryBindingProvider;

    public Provider activityDictionaryDetailBindingProvider;

    public Provider activityDictionaryHistoryBindingProvider;

    public Provider activityMainBindingProvider;

    public Provider activityNotesPrivacyBindingProvider;

    public Provider activityNotesSplashBindingProvider;

    public Provider activityPremiumBindingProvider;

    public Provider activitySelectLanguageBindingProvider;

    public Provider activitySettingBindingProvider;

    public Provider activityTranslationBindingProvider;

    public Provider activityTranslationDetailBindingProvider;

    public Provider activityTranslationHistoryBindingProvider;

    public Provider activityVoiceNotesBindingProvider;

    public final ActivityCImpl activityCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Host activity of this component; every binding is inflated with its layout inflater, and
     * LoadingDialog, SelectLanguageAdapter and the fragment adapters receive it directly.
     */
    public final Activity activity;

    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      initialize(activityParam);
    }

    /**
     * Activity injectors share one pattern: thirteen BaseActivityInjector calls fill the base
     * fields, an optional banner call follows, then the activity-specific fields. All base values
     * are root singletons except the consent manager and the native ad manager, which are new
     * objects on each injection.
     */
    public final DictionaryActivity injectDictionaryActivity2(DictionaryActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      // A fresh AdConsentManager for this activity, separate from the ones held by the ad helper
      // singletons.
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      // A fresh NativeAdManager for this activity; its preferences and InternetController are
      // still the shared singletons.
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      // The same graph-wide DataViewModel that every other activity and fragment receives.
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // The banner manager is injected here; the NotesPrivacy, NotesSplash, Premium and Setting
      // injectors leave this call out.
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 3 binding, inflated on the first get() in this activity component; later reads in the
      // same component return the same object.
      instance.bindingActivityDic = (NoteEditorBinding) activityDictionaryBindingProvider.get();
      return instance;
    }

    public final DictionaryDetailActivity injectDictionaryDetailActivity2(DictionaryDetailActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 4 binding; inflated once per DictionaryDetailActivity component.
      instance.bindingDicDetails = (NotesListItemBinding) activityDictionaryDetailBindingProvider.get();
      return instance;
    }

    public final DictionaryHistoryActivity injectDictionaryHistoryActivity2(
        DictionaryHistoryActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 5 binding; inflated once per DictionaryHistoryActivity component.
      instance.bindingDicHistory = (ListWithAdsBinding) activityDictionaryHistoryBindingProvider.get();
      return instance;
    }

    public final MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 6 binding, the drawer layout of the main screen.
      instance.bindingActMain = (DrawerNavigationBinding) activityMainBindingProvider.get();
      return instance;
    }

    /**
     * NotesActivity gets the base fields and the banner manager, but no binding field is filled
     * from this graph.
     */
    public final NotesActivity injectNotesActivity2(NotesActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      return instance;
    }

    public final NotesHistoryActivity injectNotesHistoryActivity2(NotesHistoryActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 1 binding, also read by CheckListHistoryActivity; each activity has its own
      // ActivityCImpl, so the two screens never share one inflated view.
      instance.bindingNoteHistAct = (NotesListBinding2) activityHistoryBindingProvider.get();
      return instance;
    }

    public final NotesPrivacyActivity injectNotesPrivacyActivity2(NotesPrivacyActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 7 binding; this screen gets no banner manager.
      instance.binding = (WebViewBinding) activityNotesPrivacyBindingProvider.get();
      return instance;
    }

    /**
     * The splash screen skips the banner manager and instead receives the shared SplashController
     * and a loading dialog.
     */
    public final NotesSplashActivity injectNotesSplashActivity2(NotesSplashActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      instance.bindingSplash = (ProgressBinding) activityNotesSplashBindingProvider.get();
      // Every splash launch receives the same SplashController from root case 18.
      instance.splashController = (SplashController) singletonCImpl.splashAdLoaderProvider.get();
      // A new LoadingDialog bound to this activity, not cached anywhere.
      instance.adManager = loadingDialog();
      return instance;
    }

    public final PremiumActivity injectPremiumActivity2(PremiumActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 9 binding; this screen also skips the banner manager.
      instance.premiumBinding = (DetailBinding) activityPremiumBindingProvider.get();
      return instance;
    }

    public final SelectLanguageActivity injectSelectLanguageActivity2(SelectLanguageActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      instance.binding = (SearchBinding) activitySelectLanguageBindingProvider.get();
      // A new SelectLanguageAdapter per injection, bound to this activity.
      instance.languageAdapter = selectLanguageAdapter();
      return instance;
    }

    public final SettingActivity injectSettingActivity2(SettingActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 11 binding; no banner manager is injected for this screen.
      instance.settingBinding = (PagerBinding) activitySettingBindingProvider.get();
      return instance;
    }

    public final TranslationActivity injectTranslationActivity2(TranslationActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 12 binding for the translation screen.
      instance.binding = (NoteEditorBinding2) activityTranslationBindingProvider.get();
      return instance;
    }

    public final TranslationDetailActivity injectTranslationDetailActivity2(
        TranslationDetailActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 13 binding for the translation detail screen.
      instance.bindingTransDetails = (NoteDetailBinding) activityTranslationDetailBindingProvider.get();
      return instance;
    }

    public final TranslationHistoryActivity injectTranslationHistoryActivity2(
        TranslationHistoryActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 14 binding for the translation history screen.
      instance.bindingTranslationHistory = (NoteListBinding) activityTranslationHistoryBindingProvider.get();
      return instance;
    }

    public final VoiceNotesActivity injectVoiceNotesActivity2(VoiceNotesActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 15 binding for the voice note screen.
      instance.bindingVoiceNote = (NoteEditorBinding3) activityVoiceNotesBindingProvider.get();
      return instance;
    }

    /**
     * A new dialog on each call, tied to this component's activity; NotesSplashActivity is the one
     * injector that uses it.
     */
    public LoadingDialog loadingDialog() {
      return new LoadingDialog(activity);
    }

    /**
     * Not memoized: every activity injection and every fragment injection under this activity
     * calls it and gets its own NativeAdManager, while the preferences and InternetController
     * inside are the shared singletons and the consent manager is new each time.
     */
    public NativeAdManager nativeAdManager() {
      return new NativeAdManager((AppPreferences) singletonCImpl.appPreferencesProvider.get(), (InternetController) singletonCImpl.internetControllerProvider.get(), singletonCImpl.adConsentManager());
    }

    /**
     * New adapter on each call, built with this component's activity.
     */
    public SelectLanguageAdapter selectLanguageAdapter() {
      return new SelectLanguageAdapter(activity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the view model key map with a fresh ViewModelCBuilder; the factory uses that
      // builder to create a ViewModelCImpl when a Hilt view model is requested from this activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void injectTranslationDetailActivity(
        TranslationDetailActivity translationDetailActivity) {
      // The public inject methods of this class forward to the matching *2 method and drop its
      // return value; the *2 form returns the same instance it filled.
      injectTranslationDetailActivity2(translationDetailActivity);
    }

    @Override
    public void injectDictionaryDetailActivity(
        DictionaryDetailActivity dictionaryDetailActivity) {
      injectDictionaryDetailActivity2(dictionaryDetailActivity);
    }

    @Override
    public void injectNotesHistoryActivity(NotesHistoryActivity notesHistoryActivity) {
      injectNotesHistoryActivity2(notesHistoryActivity);
    }

    @Override
    public void injectDictionaryHistoryActivity(
        DictionaryHistoryActivity dictionaryHistoryActivity) {
      injectDictionaryHistoryActivity2(dictionaryHistoryActivity);
    }

    @Override
    public void injectTranslationHistoryActivity(
        TranslationHistoryActivity translationHistoryActivity) {
      injectTranslationHistoryActivity2(translationHistoryActivity);
    }

    @Override
    public void injectCreateNoteActivity(CreateNoteActivity createNoteActivity) {
      // Forwards to injectCreateNoteActivity2, which is defined after initialize.
      injectCreateNoteActivity2(createNoteActivity);
    }

    @Override
    public void injectPremiumActivity(PremiumActivity premiumActivity) {
      injectPremiumActivity2(premiumActivity);
    }

    @Override
    public void injectNotesPrivacyActivity(NotesPrivacyActivity notesPrivacyActivity) {
      injectNotesPrivacyActivity2(notesPrivacyActivity);
    }

    @Override
    public void injectDictionaryActivity(DictionaryActivity dictionaryActivity) {
      injectDictionaryActivity2(dictionaryActivity);
    }

    @Override
    public void injectSelectLanguageActivity(SelectLanguageActivity selectLanguageActivity) {
      injectSelectLanguageActivity2(selectLanguageActivity);
    }

    @Override
    public void injectNotesActivity(NotesActivity notesActivity) {
      injectNotesActivity2(notesActivity);
    }

    @Override
    public void injectCheckListActivity(CheckListActivity checkListActivity) {
      // Forwards to injectCheckListActivity2, defined after initialize.
      injectCheckListActivity2(checkListActivity);
    }

    @Override
    public void injectVoiceNotesActivity(VoiceNotesActivity voiceNotesActivity) {
      injectVoiceNotesActivity2(voiceNotesActivity);
    }

    @Override
    public void injectNotesSplashActivity(NotesSplashActivity notesSplashActivity) {
      injectNotesSplashActivity2(notesSplashActivity);
    }

    @Override
    public void injectCheckListHistoryActivity(CheckListHistoryActivity checkListHistoryActivity) {
      // Forwards to injectCheckListHistoryActivity2, defined after initialize.
      injectCheckListHistoryActivity2(checkListHistoryActivity);
    }

    @Override
    public void injectSettingActivity(SettingActivity settingActivity) {
      injectSettingActivity2(settingActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectTranslationActivity(TranslationActivity translationActivity) {
      injectTranslationActivity2(translationActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new fragment builder per call; each fragment component gets this activity component, so
      // fragment bindings are inflated with this activity's inflater.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    public Map getViewModelKeys() {
      // Holds one entry, keyed by ActivityLazyKey.translationViewModel, matching the single entry
      // of ViewModelCImpl.getHiltViewModelMap; adding another Hilt view model needs entries in
      // both maps to keep them in step.
      return LazyClassKeyMap.of(ImmutableMap.of(ActivityLazyKey.translationViewModel, TranslationViewModelKeyModule.provide()));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Another fresh builder over the same root and retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Ids 0 to 15 match the cases of the nested SwitchingProvider; DoubleCheck memoizes per
     * activity component, so each binding is inflated at most once per activity.
     */
    public final void initialize(Activity activityParam) {
      this.activityCheckListBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      // Id 1 inflates NotesListBinding2, which both NotesHistoryActivity and
      // CheckListHistoryActivity read.
      this.activityHistoryBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.activityCreateNoteBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.activityDictionaryBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      this.activityDictionaryDetailBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
      this.activityDictionaryHistoryBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      this.activityMainBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
      this.activityNotesPrivacyBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
      this.activityNotesSplashBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
      this.activityPremiumBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
      this.activitySelectLanguageBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 10));
      this.activitySettingBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 11));
      this.activityTranslationBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 12));
      this.activityTranslationDetailBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 13));
      this.activityTranslationHistoryBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 14));
      this.activityVoiceNotesBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, 15));
    }

    public final CheckListActivity injectCheckListActivity2(CheckListActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 0 binding for the checklist screen.
      instance.bindingCheckListAct = (NotesListBinding) activityCheckListBindingProvider.get();
      return instance;
    }

    public final CheckListHistoryActivity injectCheckListHistoryActivity2(
        CheckListHistoryActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 1 binding, the same type NotesHistoryActivity reads, inflated separately for this
      // activity.
      instance.bindingCheckListHistory = (NotesListBinding2) activityHistoryBindingProvider.get();
      return instance;
    }

    public final CreateNoteActivity injectCreateNoteActivity2(CreateNoteActivity instance) {
      BaseActivityInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseActivityInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseActivityInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseActivityInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseActivityInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseActivityInjector.injectInlineBannerManager(instance, (InlineBannerManager) singletonCImpl.inlineBannerManagerProvider.get());
      BaseActivityInjector.injectNativeAdManager(instance, nativeAdManager());
      BaseActivityInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseActivityInjector.injectWriteNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseActivityInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseActivityInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseActivityInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseActivityInjector.injectRoomViewModel(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdActivityInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 2 binding for the note creation screen.
      instance.binding = (ChecklistNoteBinding) activityCreateNoteBindingProvider.get();
      // The application scope from root case 16, running on the dispatcher of case 17;
      // TranslationFragment, DictionaryFragment and NotesHistoryFragment hold this same object.
      instance.scope = (CoroutineScope) singletonCImpl.appScopeProvider.get();
      return instance;
    }

    /** Creates the activity-scoped view binding selected by {@code id}. */
    public static final class SwitchingProvider implements Provider {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Every case uses only this reference, inflating through
       * activityCImpl.activity.getLayoutInflater().
       */
      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Each case calls the one-argument inflate, which creates the view without attaching it to
        // a parent; the id decides the binding type.
        switch (id) {
          case 0:
          return NotesListBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 1:
          return NotesListBinding2.inflate(activityCImpl.activity.getLayoutInflater());

          case 2:
          return ChecklistNoteBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 3:
          return NoteEditorBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 4:
          return NotesListItemBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 5:
          return ListWithAdsBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 6:
          return DrawerNavigationBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 7:
          return WebViewBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 8:
          return ProgressBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 9:
          return DetailBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 10:
          return SearchBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 11:
          return PagerBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 12:
          return NoteEditorBinding2.inflate(activityCImpl.activity.getLayoutInflater());

          case 13:
          return NoteDetailBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 14:
          return NoteListBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 15:
          return NoteEditorBinding3.inflate(activityCImpl.activity.getLayoutInflater());

          // An id without a case ends with AssertionError; initialize assigns ids 0 to 15 and each
          // has a case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-fragment scope: it fills fragment fields from the root singletons, from the host activity
   * component and from bindings it inflates once per fragment component.
   */
  public static final class FragmentCImpl extends FullBase {
    /**
     * Backed by case 0, which inflates FragmentFeedbackBinding; read by the FeedbackFragment
     * injector.
     */
    public Provider sheetLanguageBindingProvider;

    /**
     * Backed by case 1, which inflates FragmentMainFeatureBinding; read by the MainFeatureFragment
     * injector.
     */
    public Provider fragmentNotesBindingProvider;

    public Provider fragmentCheckListBindingProvider;

    /**
     * Backed by case 3, which inflates MoreFeaturesBinding.
     */
    public Provider fragmentToolsBindingProvider;

    public Provider fragmentTranslateBindingProvider;

    public Provider fragmentDictionaryBindingProvider;

    /**
     * Backed by case 6, which inflates RateUsBinding for RateUsFragment.
     */
    public Provider fragmentAboutBindingProvider;

    /**
     * Backed by case 7, which inflates AppFontsBinding for FontsFragment.
     */
    public Provider fragmentLanguageBindingProvider;

    public Provider fragmentHistoryBindingProvider;

    public Provider fragmentSettingsBindingProvider;

    /**
     * Backed by case 10, which inflates SpellCheckerBinding for SpellCheckerFragment.
     */
    public Provider fragmentWordDetailBindingProvider;

    public final FragmentCImpl fragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Fragments reach the host activity and nativeAdManager() through this reference.
     */
    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      initialize(fragmentParam);
    }

    /**
     * Only the base fragment fields are injected.
     */
    public final NativeAdFragment injectNativeAdFragment2(NativeAdFragment instance) {
      // Fragment injectors share thirteen BaseFragmentInjector calls; unlike the activity base,
      // there is no inline banner manager in this set.
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      // Receives the same InternetController singleton as injectInternetController two lines
      // above.
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      // A new AdConsentManager per fragment injection.
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      // Asks the activity component for a NativeAdManager, which builds a new one for this
      // fragment.
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      return instance;
    }

    /**
     * Same base field set as NativeAdFragment: the translation pages' base.
     */
    public final TranslationBaseFragment injectTranslationBaseFragment2(TranslationBaseFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      return instance;
    }

    /**
     * The base fields and the banner manager.
     */
    public final BannerAdFragment injectBannerAdFragment2(BannerAdFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // The shared BannerAdManager singleton from root case 15.
      BannerAdFragmentInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      return instance;
    }

    /**
     * The base fields, the checklist binding and its row adapter.
     */
    public final ChecklistFragment injectChecklistFragment2(ChecklistFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 2 binding, inflated once per fragment component.
      instance.bindingCheckList = (CheckListBinding) fragmentCheckListBindingProvider.get();
      // A new ChecklistAdapter per injection, built with the host activity rather than the
      // fragment.
      instance.adapterCheckList = new ChecklistAdapter(activityCImpl.activity);
      return instance;
    }

    /**
     * The base fields and the tools binding.
     */
    public final MoreFeaturesFragment injectMoreFeaturesFragment2(MoreFeaturesFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 3 binding for the tools screen.
      instance.bindingMoreFeatures = (MoreFeaturesBinding) fragmentToolsBindingProvider.get();
      return instance;
    }

    /**
     * The base fields, the binding, the app scope and the main dispatcher.
     */
    public final TranslationFragment injectTranslationFragment2(TranslationFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 4 binding, inflated with the host activity's inflater.
      instance.bindingTranslation = (ScrollFormBinding) fragmentTranslateBindingProvider.get();
      // AppScope is application-wide: work started in it outlives this fragment.
      instance.scope = (CoroutineScope) singletonCImpl.appScopeProvider.get();
      // Main dispatcher from root case 19, the same object NotesHistoryFragment receives.
      instance.mainScope = (MainCoroutineDispatcher) singletonCImpl.mainDispatcherProvider.get();
      return instance;
    }

    /**
     * The base fields, the banner manager, the binding and the app scope.
     */
    public final DictionaryFragment injectDictionaryFragment2(DictionaryFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdFragmentInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // Id 5 binding for the dictionary screen.
      instance.bindingDictionary = (DictionaryBinding) fragmentDictionaryBindingProvider.get();
      // The same application scope held by TranslationFragment and CreateNoteActivity.
      instance.coroutineScope = (CoroutineScope) singletonCImpl.appScopeProvider.get();
      return instance;
    }

    /**
     * The base fields and the rating binding.
     */
    public final RateUsFragment injectRateUsFragment2(RateUsFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 6 binding for the rating screen.
      instance.bindingRateUs = (RateUsBinding) fragmentAboutBindingProvider.get();
      return instance;
    }

    /**
     * The base fields, the fonts binding and the font list adapter.
     */
    public final FontsFragment injectFontsFragment2(FontsFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 7 binding, AppFontsBinding, taken from fragmentLanguageBindingProvider.
      FontsFragmentFieldInjector.injectBinding(instance, (AppFontsBinding) fragmentLanguageBindingProvider.get());
      // A new FontListAdapter per injection, given the host activity and the shared preferences.
      FontsFragmentFieldInjector.injectAdapter(instance, new FontListAdapter(activityCImpl.activity, (AppPreferences) singletonCImpl.appPreferencesProvider.get()));
      return instance;
    }

    /**
     * The base fields, the history binding and adapter, the app scope and the main dispatcher.
     */
    public final NotesHistoryFragment injectNotesHistoryFragment2(NotesHistoryFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      FragmentFieldInjector2.injectBinding(instance, (NotesHistoryBinding) fragmentHistoryBindingProvider.get());
      // historyAdapter() builds a new adapter on every injection.
      FragmentFieldInjector2.injectAdapter(instance, historyAdapter());
      // injectService receives the application scope from root case 16.
      FragmentFieldInjector2.injectService(instance, (CoroutineScope) singletonCImpl.appScopeProvider.get());
      // injectLanguage receives the main dispatcher from root case 19.
      FragmentFieldInjector2.injectLanguage(instance, (MainCoroutineDispatcher) singletonCImpl.mainDispatcherProvider.get());
      return instance;
    }

    /**
     * The base fields, the settings binding and the colour grid adapter.
     */
    public final SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // injectFactory here receives the id 9 binding, FragmentSettingsBinding.
      FragmentFactoryInjector.injectFactory(instance, (FragmentSettingsBinding) fragmentSettingsBindingProvider.get());
      // A new ColorAdapter per injection; it takes no dependencies.
      FragmentFactoryInjector.injectHelper(instance, new ColorAdapter());
      return instance;
    }

    /**
     * The base fields, the banner manager and the feature cards' binding.
     */
    public final MainFeatureFragment injectMainFeatureFragment2(MainFeatureFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      BannerAdFragmentInjector.injectBannerAdManager(instance, (BannerAdManager) singletonCImpl.bannerAdManagerProvider.get());
      // injectSettings receives the id 1 binding, FragmentMainFeatureBinding.
      SettingsFragmentFieldInjector.injectSettings(instance, (FragmentMainFeatureBinding) fragmentNotesBindingProvider.get());
      return instance;
    }

    /**
     * The base fields and the spell checker binding.
     */
    public final SpellCheckerFragment injectSpellCheckerFragment2(SpellCheckerFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 10 binding for the spell checker screen.
      SpellCheckerBindingInjector.injectBinding(instance, (SpellCheckerBinding) fragmentWordDetailBindingProvider.get());
      return instance;
    }

    /**
     * The base fields and the feedback binding.
     */
    public final FeedbackFragment injectFeedbackFragment2(FeedbackFragment instance) {
      BaseFragmentInjector.injectInternetController(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectPreferences(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      BaseFragmentInjector.injectInternetMonitor(instance, (InternetController) singletonCImpl.internetControllerProvider.get());
      BaseFragmentInjector.injectBillingManager(instance, (BillingManager) singletonCImpl.billingManagerProvider.get());
      BaseFragmentInjector.injectAdLoader(instance, (AdLoader) singletonCImpl.adLoaderProvider.get());
      BaseFragmentInjector.injectNoteDao(instance, (WriteNoteQueries) singletonCImpl.noteDaoProvider.get());
      BaseFragmentInjector.injectTranslationDao(instance, (TranslationDao) singletonCImpl.translationDaoProvider.get());
      BaseFragmentInjector.injectCheckListDao(instance, (ChecklistDao) singletonCImpl.checkListDaoProvider.get());
      BaseFragmentInjector.injectDictionaryDao(instance, (DictionaryDao) singletonCImpl.dictionaryDaoProvider.get());
      BaseFragmentInjector.injectConsentManager(instance, singletonCImpl.adConsentManager());
      BaseFragmentInjector.injectNativeAdManager(instance, activityCImpl.nativeAdManager());
      BaseFragmentInjector.injectKeyboardHelper(instance, (KeyboardHelper) singletonCImpl.keyboardHelperProvider.get());
      BaseFragmentInjector.injectDataManager(instance, (DataViewModel) singletonCImpl.dataManagerProvider.get());
      // Id 0 binding, FragmentFeedbackBinding, from sheetLanguageBindingProvider.
      FragmentFieldInjector.injectFactory(instance, (FragmentFeedbackBinding) sheetLanguageBindingProvider.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments share the activity's view model factory.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(NativeAdFragment nativeAdFragment) {
      // NativeAdFragment, TranslationBaseFragment and MoreFeaturesFragment use injectFragment
      // overloads and the rest use inject overloads; Java picks the overload from the argument's
      // declared type.
      injectNativeAdFragment2(nativeAdFragment);
    }

    @Override
    public void injectFragment(TranslationBaseFragment translationBaseFragment) {
      injectTranslationBaseFragment2(translationBaseFragment);
    }

    @Override
    public void injectBannerAdFragment(BannerAdFragment bannerAdFragment) {
      injectBannerAdFragment2(bannerAdFragment);
    }

    @Override
    public void inject(ChecklistFragment checklistFragment) {
      injectChecklistFragment2(checklistFragment);
    }

    @Override
    public void injectFragment(MoreFeaturesFragment moreFeaturesFragment) {
      injectMoreFeaturesFragment2(moreFeaturesFragment);
    }

    @Override
    public void inject(TranslationFragment translationFragment) {
      injectTranslationFragment2(translationFragment);
    }

    @Override
    public void inject(DictionaryFragment dictionaryFragment) {
      injectDictionaryFragment2(dictionaryFragment);
    }

    @Override
    public void inject(RateUsFragment rateUsFragment) {
      injectRateUsFragment2(rateUsFragment);
    }

    @Override
    public void inject(FontsFragment fontsFragment) {
      injectFontsFragment2(fontsFragment);
    }

    @Override
    public void inject(NotesHistoryFragment notesHistoryFragment) {
      injectNotesHistoryFragment2(notesHistoryFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment2(settingsFragment);
    }

    @Override
    public void inject(MainFeatureFragment mainFeatureFragment) {
      injectMainFeatureFragment2(mainFeatureFragment);
    }

    @Override
    public void inject(SpellCheckerFragment spellCheckerFragment) {
      injectSpellCheckerFragment2(spellCheckerFragment);
    }

    @Override
    public void inject(FeedbackFragment feedbackFragment) {
      injectFeedbackFragment2(feedbackFragment);
    }

    @Override
    public void inject(BasePrefActivity basePrefActivity) {
      // Forwards to injectBasePrefActivity2, which fills one field.
      injectBasePrefActivity2(basePrefActivity);
    }

    /**
     * Bottom sheets get the preferences only.
     */
    public final BasePrefActivity injectBasePrefActivity2(BasePrefActivity instance) {
      // The shared AppPreferences singleton from root case 0.
      PrefActivityFieldInjector.injectPref(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
      return instance;
    }

    /**
     * Not cached. Each call makes a new adapter bound to the host activity.
     */
    public HistoryAdapter historyAdapter() {
      // The adapter gets the shared preferences alongside the host activity.
      return new HistoryAdapter(activityCImpl.activity, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
    }

    /**
     * DoubleCheck makes each binding one instance per fragment component, built the first time an
     * injector asks for it. The ids must match the cases in SwitchingProvider.get().
     */
    public final void initialize(Fragment fragmentParam) {
      // Id 0 inflates FragmentFeedbackBinding despite the field's name; the ids must stay in step
      // with the cases below.
      this.sheetLanguageBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      this.fragmentNotesBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
      this.fragmentCheckListBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
      this.fragmentToolsBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3));
      this.fragmentTranslateBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 4));
      this.fragmentDictionaryBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 5));
      this.fragmentAboutBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 6));
      this.fragmentLanguageBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 7));
      this.fragmentHistoryBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 8));
      this.fragmentSettingsBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 9));
      this.fragmentWordDetailBindingProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 10));
    }

    /** Creates the fragment-scoped view binding selected by {@code id}. */
    public static final class SwitchingProvider implements Provider {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final FragmentCImpl fragmentCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @Override
      public Object get() {
        // Every case inflates with the host activity's layout inflater, not the fragment's, and
        // without a parent.
        switch (id) {
          case 0:
          return FragmentFeedbackBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 1:
          return FragmentMainFeatureBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 2:
          return CheckListBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 3:
          return MoreFeaturesBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 4:
          return ScrollFormBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 5:
          return DictionaryBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 6:
          return RateUsBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 7:
          return AppFontsBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 8:
          return NotesHistoryBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 9:
          return FragmentSettingsBinding.inflate(activityCImpl.activity.getLayoutInflater());

          case 10:
          return SpellCheckerBinding.inflate(activityCImpl.activity.getLayoutInflater());

          // An id without a case ends with AssertionError; initialize assigns 0 to 10 and each has
          // a case.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects a SavedStateHandle and a ViewModelLifecycle; both are required, and each build makes
   * a new ViewModelCImpl over the same root and retained component.
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ViewModelBase build() {
      // Throws if the handle was never set.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      // Throws if the lifecycle was never set; both checks run before anything is constructed.
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected at once rather than at build.
      this.savedStateHandle = (SavedStateHandle) Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    public ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Collects the fragment; each build makes a new FragmentCImpl with freshly initialized binding
   * providers.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public Fragment fragment;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    @Override
    public FullBase build() {
      // Throws if no fragment was supplied.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected at once.
      this.fragment = (Fragment) Preconditions.checkNotNull(fragment);
      return this;
    }

    public FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Collects the activity; each build makes a new ActivityCImpl whose bindings are inflated with
   * that activity's inflater.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public Activity activity;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = (Activity) Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityBase build() {
      // Throws if no activity was supplied, so an activity component never lacks its host
      // activity.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }

    public ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }
  }

  /**
   * Collects the SavedStateHandleHolder and builds a retained component over the shared root.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final SingletonCImpl singletonCImpl;

    @Override
    public AppActivityRetainedComponent build() {
      // Throws if the holder was never supplied.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected at once.
      this.savedStateHandleHolder = (SavedStateHandleHolder) Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }
  }
}

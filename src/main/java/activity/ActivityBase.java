package activity;

import entry.SharedEntryPoints;

import marker.ComponentMarker;

import retained.ActivityBindings;

import components.CheckListActivityComponent;
import components.CheckListHistoryActivityComponent;
import components.CreateNoteActivityComponent;
import components.DictionaryActivityComponent;
import components.DictionaryDetailActivityComponent;
import components.DictionaryHistoryActivityComponent;
import components.MainActivityComponent;
import components.NotesActivityComponent;
import components.NotesHistoryActivityComponent;
import components.NotesPrivacyActivityComponent;
import components.NotesSplashActivityComponent;
import components.PremiumActivityComponent;
import components.SelectLanguageActivityComponent;
import components.SettingActivityComponent;
import components.TranslationActivityComponent;
import components.TranslationDetailActivityComponent;
import components.TranslationHistoryActivityComponent;
import components.VoiceNotesActivityComponent;

import scope.ActivityScopeComponent;


/**
 * Collects every screen injector plus activity scope and entry points into one component type. A
 * new screen needs its component added to this list.
 */
public abstract class ActivityBase implements CheckListActivityComponent, CheckListHistoryActivityComponent, CreateNoteActivityComponent, DictionaryActivityComponent, DictionaryDetailActivityComponent, DictionaryHistoryActivityComponent, MainActivityComponent, NotesActivityComponent, NotesHistoryActivityComponent, NotesPrivacyActivityComponent, NotesSplashActivityComponent, PremiumActivityComponent, SelectLanguageActivityComponent, SettingActivityComponent, TranslationActivityComponent, TranslationDetailActivityComponent, TranslationHistoryActivityComponent, VoiceNotesActivityComponent, ActivityScopeComponent, SharedEntryPoints.ForActivity, ActivityBindings.Entry, ComponentMarker {
}

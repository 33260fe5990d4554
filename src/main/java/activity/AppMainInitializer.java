/*
 * One-method contract that initializes an AppMainClass instance; SettingsBase implements it.
 */
package activity;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass;

public interface AppMainInitializer {
	void initialize(AppMainClass instance);
}

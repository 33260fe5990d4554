package listeners;

/**
 * Implemented by SettingActivity; its pages cast their host to it. onPageChanged moves the pager
 * (0 settings, 1 feedback, 2 fonts, 3 rate us); setOpenedFromNotes(true) makes back on page 0
 * reopen NotesActivity in a cleared task (set when the accent colour changed).
 */
public interface SettingsNavigationListener {
    void onPageChanged(int position);

    void setOpenedFromNotes(boolean fromNotes);
}

package fragments

import androidx.fragment.app.Fragment
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R

/**
 * The home page of NotesActivity: its layout holds the note cards (MainFeatureFragment) above the
 * tool cards (MoreFeaturesFragment).
 */
class HomeFragment : Fragment(R.layout.fragment_home)

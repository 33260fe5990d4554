/*
 * Static setters that write a binding, a coroutine scope, a coroutine dispatcher and a history
 * adapter into the public fields of a NotesHistoryFragment.
 */
package app.features;

import app.ui.binding.NotesHistoryBinding;
import app.ui.fonts.HistoryAdapter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class FragmentFieldInjector2 {

    public static void injectBinding(NotesHistoryFragment instance, NotesHistoryBinding binding) {
        instance.bindingNotesHistory = binding;
    }

    public static void injectService(NotesHistoryFragment instance, CoroutineScope scope) {
        instance.scope = scope;
    }

    /**
     * The dispatcher is stored in the field named mainScope, while the scope from injectService
     * goes into scope.
     */
    public static void injectLanguage(NotesHistoryFragment instance, CoroutineDispatcher dispatcher) {
        instance.mainScope = dispatcher;
    }

    public static void injectAdapter(NotesHistoryFragment instance, HistoryAdapter adapterHistory) {
        instance.adapterHistory = adapterHistory;
    }
}

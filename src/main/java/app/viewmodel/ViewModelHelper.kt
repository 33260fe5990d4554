/*
 * Returns the ViewModel stored under a key, creating and storing one through the factory when the
 * key holds nothing or an instance of another class. Lookup and creation run under one lock, so
 * concurrent callers asking for the same key get the same instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.viewmodel.support.DefaultKeyProvider
import app.viewmodel.support.SynchronizedObject
import kotlin.reflect.KClass

internal class ViewModelHelper(
        private val store: ViewModelStore,
        private val factory: ViewModelProvider.Factory,
        private val defaultExtras: CreationExtras
) {
    private val lock = SynchronizedObject()

    fun <T : ViewModel> getViewModel(
            modelClass: KClass<T>,
            key: String = DefaultKeyProvider.getDefaultKey(modelClass)
    ): T {
        var viewModel: ViewModel?

        synchronized(lock) {
            viewModel = store.get(key)
            if (modelClass.isInstance(viewModel)) {
                if (factory is ViewModelProvider.OnRequeryFactory)
                    factory.onRequery(viewModel!!)
                return viewModel as T
            } else {
                // A new instance gets the default extras plus VIEW_MODEL_KEY set to the lookup
                // key, and the put overwrites any mismatched entry under that key.
                val creationExtras = MutableCreationExtras(defaultExtras)
                creationExtras.set(ViewModelProvider.VIEW_MODEL_KEY, key)
                return createViewModel(factory, modelClass, creationExtras).also {
                    store.put(key, it)
                }
            }
        }
    }
}

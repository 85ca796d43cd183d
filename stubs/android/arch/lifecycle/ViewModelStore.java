// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): only what support 28's bytecode calls.
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {

    final Map<String, ViewModel> viewModels = new HashMap<>();

    public final void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}

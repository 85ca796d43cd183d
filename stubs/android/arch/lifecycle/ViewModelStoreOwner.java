// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): only what support 28's bytecode calls.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {

    ViewModelStore getViewModelStore();
}

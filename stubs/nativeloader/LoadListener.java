// Stand-in for the callback of the native library loader nativeloader.NativeLoader (origin unknown, not served): gets the library folder or an error.
package nativeloader;

public interface LoadListener {

    /** ret is the folder of the native libraries when the load succeeded, err the error text otherwise. */
    void onResult(Object ret, String err);
}

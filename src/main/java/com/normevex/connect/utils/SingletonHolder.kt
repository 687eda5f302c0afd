package com.normevex.connect.utils

/**
 * [SingletonHolder] is a generic holder class to facilitate the creation
 * of a singleton that needs one argument to be built. The creator runs at
 * most once and is dropped afterwards. It can be used like this in Java code:
 *
 * public class YourClass {
 *
 *     private static SingletonHolder<YourClass, Context> instance = new SingletonHolder<>(context -> new YourClass(context));
 *
 *     private YourClass(Context context) {}
 *
 *     public static YourClass get(Context context) {
 *         return instance.get(context);
 *     }
 * }
 */
open class SingletonHolder<T, A>(creator: (A) -> T) {

    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun get(arg: A): T {
        // The volatile read skips the lock once the instance is set. The second check inside the
        // lock stops racing threads from building two instances.
        return instance ?: synchronized(this) {
            // Clearing creator releases whatever it captured. Later calls ignore arg.
            instance ?: creator!!(arg).also { instance = it; creator = null }
        }
    }
}

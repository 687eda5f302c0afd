package com.normevex.connect;

import androidx.work.impl.WorkManagerImpl;
import com.facebook.soloader.SoLoader;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Stand-in for what a device gives the app and Robolectric's host does not, run before Initializer is created:
 * a native library folder (ApplicationInfo.nativeLibraryDir is null here, so Fresco's SoLoader is put in its test
 * mode, which loads no native libraries) and a new process for each run (WorkManager's instance, which
 * Initializer may create once per process, is dropped).
 */
public class HostStandIn implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

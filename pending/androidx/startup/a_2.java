/*
 * Runs startup initializers once per process from a single shared instance. The instance is
 * created lazily by c with double-checked locking and keeps the application context. Method a
 * takes a metadata bundle, keeps each key whose value equals the startup marker string and whose
 * class implements Initializer, then passes every collected class to b. Method b builds each
 * initializer after its dependencies. It stores each result in map a so that later requests reuse
 * it, and it uses the in-progress set to detect dependency cycles.
 */
package androidx.startup;

import android.content.Context;
import android.os.Bundle;

import androidx.tracing.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class a_2 {
    /**
     * Volatile so that a thread passing the unlocked null check in c sees a fully constructed
     * instance.
     */
    public static volatile a_2 d;
    /**
     * Lock object that guards the one-time creation of d.
     */
    public static final Object e = new Object();
    public final Context c;
    public final HashSet b;
    public final HashMap a;

    public a_2(Context context) {
        // Only the application context is kept, so the shared instance does not hold on to the
        // component that created it.
        c = context.getApplicationContext();
        b = new HashSet<>();
        a = new HashMap<>();
    }

    public static a_2 c(Context context) {
        if (d == null) {
            synchronized (e) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                if (d == null) {
                    d = new a_2(context);
                }
            }
        }
        return d;
    }

    // Collects the initializers registered in the metadata and runs each of them.
    public final void a(Bundle bundle) {
        String marker = this.c.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                // One in-progress set is shared by the whole traversal started here, so cycles
                // across separate initializers are still caught.
                HashSet initializing = new HashSet<>();
                Iterator<String> keys = bundle.keySet().iterator();
                // The discovered set is a field, so classes collected by earlier calls of a are
                // run again here, and b returns their cached results.
                HashSet discovered = this.b;
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A key is kept only when its value is exactly the marker string. A missing
                    // value reads as null and never matches.
                    if (marker.equals(bundle.getString(key, null))) {
                        Class<Initializer> initializerType = Initializer.class;
                        Class type = Class.forName(key);
                        // Classes that are not Initializer subtypes are skipped.
                        if (initializerType.isAssignableFrom(type)) {
                            discovered.add(type);
                        }
                    }
                }
                for (Class type : (HashSet<Class>) discovered) {
                    b(type, initializing);
                }
            } catch (ClassNotFoundException ex) {
                throw new StartupException(ex);
            }
        }
    }

    // Creates the initializer after its dependencies, caching the result and rejecting cycles.
    public final Object b(Class component, HashSet initializing) {
        HashMap results = a;
        boolean tracing = Trace.isEnabled();
        Object result;
        try {
            if (tracing) {
                Trace.beginSection(component.getSimpleName());
            }
            // Example: A depends on B and B depends on A. A is marked, B is marked, and B's
            // dependency A is found still in progress, so the cycle is rejected.
            if (initializing.contains(component)) {
                String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            if (!results.containsKey(component)) {
                initializing.add(component);
                try {
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!results.containsKey(dependency)) {
                                // Dependencies already in the results map are skipped, so each one
                                // is created at most once.
                                b(dependency, initializing);
                            }
                        }
                    }
                    result = initializer.create(this.c);
                    // The component is unmarked before it is cached, so later lookups go through
                    // the cached branch rather than the cycle check.
                    initializing.remove(component);
                    results.put(component, result);
                } catch (Throwable th) {
                    // Any failure, including a cycle or StartupException raised in a nested
                    // dependency, is wrapped in a new StartupException at each level it passes
                    // through.
                    throw new StartupException(th);
                }
            } else {
                result = results.get(component);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }
}

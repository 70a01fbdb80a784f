package ir.tapsell.mediation.core.moshi;

import androidx.media3.common.x_2;

import app.core2.SdkJsonAdapterFactory;

import fd.ErrorReporter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lb.ModelAdapterFactory;

import mc.Function1;

import o9.AdapterMethod;
import o9.AdapterMethodsFactory;
import o9.Builder;
import o9.Factory;
import o9.FromJson;
import o9.JsonAdapter;
import o9.JsonReader;
import o9.JsonWriter;
import o9.Moshi;
import o9.ToJson;
import o9.b_2;
import o9.c_2;

import p9.Util;

/**
 * Holds the shared Moshi instance; configure replaces it rather than changing it in place.
 */
public final class MoshiFactory {

    public Moshi moshi;

    public MoshiFactory() {
        // Factories added first are consulted first, so these two take precedence over the date
        // adapter methods.
        Builder builder = new Builder();
        builder.add(new SdkJsonAdapterFactory(0));
        builder.add(ModelAdapterFactory.INSTANCE);
        DateAdapter customAdapter = new DateAdapter();
        ArrayList jsonEntries = new ArrayList();
        ArrayList jsonEntries2 = new ArrayList();
        // Walks the adapter's class chain up to Object, so inherited annotated methods are
        // collected too.
        Class<?> evilClass = customAdapter.getClass();
        // Collects the @ToJson and @FromJson methods of the date adapter and its superclasses.
        scan:
        while (true) {
            if (evilClass == Object.class) {
                // With no annotated method found, nothing is registered for dates and
                // ErrorReporter.k receives the class name.
                if (jsonEntries.isEmpty() && jsonEntries2.isEmpty()) {
                    ErrorReporter.k("Expected at least one @ToJson or @FromJson method on " + customAdapter.getClass().getName());
                } else {
                    builder.add(new AdapterMethodsFactory(jsonEntries, jsonEntries2));
                }
                break;
            }

            for (Method method : evilClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(ToJson.class)) {
                    method.setAccessible(true);
                    Type returnType = method.getGenericReturnType();
                    Type[] parameterTypes = method.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    boolean withDelegates = false;
                    // Delegate form: a void return, a JsonWriter first, the value second, and
                    // every later parameter a parameterized JsonAdapter.
                    if (parameterTypes.length >= 2 && parameterTypes[0] == JsonWriter.class && returnType == Void.TYPE) {
                        withDelegates = true;
                        // Starts at 2 because parameters 0 and 1 are the writer and the value.
                        for (int index = 2; index < parameterTypes.length; index++) {
                            Type type = parameterTypes[index];
                            if (!(type instanceof ParameterizedType)
                                    || ((ParameterizedType) type).getRawType() != JsonAdapter.class) {
                                withDelegates = false;
                                break;
                            }
                        }
                    }
                    AdapterMethod entry;
                    if (withDelegates) {
                        Set qualifiers = Util.jsonAnnotations(parameterAnnotations[1]);
                        entry = new b_2(parameterTypes[1], qualifiers, customAdapter, method, parameterTypes.length, 2, true, 0);
                    } else {
                        // Otherwise exactly one parameter and a non-void return are required;
                        // DateAdapter's toJson(Date) returning String takes this path.
                        if (parameterTypes.length != 1 || returnType == Void.TYPE) {
                            x_2.g("Unexpected signature for ", method, ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n");
                            // Leaving scan here skips registering every collected method, but the
                            // Moshi below is still built.
                            break scan;
                        }

                        Set methodQualifiers = Util.jsonAnnotations(method.getAnnotations());
                        Set qualifiers = Util.jsonAnnotations(parameterAnnotations[0]);
                        boolean nullable = false;
                        for (Annotation annotation : parameterAnnotations[0]) {
                            // Any annotation whose simple name is Nullable counts, whatever its
                            // package.
                            if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                                nullable = true;
                                break;
                            }
                        }

                        entry = new c_2(parameterTypes[0], qualifiers, customAdapter, method, parameterTypes.length, nullable, parameterTypes, returnType, qualifiers, methodQualifiers, 0);
                    }

                    // Two @ToJson methods for the same type and qualifiers cannot both be
                    // registered.
                    AdapterMethod conflict = AdapterMethodsFactory.get(jsonEntries, entry.type, entry.annotations);
                    if (conflict != null) {
                        okhttp3.a_2.o(new StringBuilder("Conflicting @ToJson methods:\n    ").append(conflict.method), "\n    ", entry.method);
                        break scan;
                    }

                    jsonEntries.add(entry);
                }

                if (method.isAnnotationPresent(FromJson.class)) {
                    method.setAccessible(true);
                    Type returnType = method.getGenericReturnType();
                    Set methodQualifiers = Util.jsonAnnotations(method.getAnnotations());
                    Type[] parameterTypes = method.getGenericParameterTypes();
                    Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                    boolean withDelegates = false;
                    // Delegate form: a JsonReader first, a non-void return, and every later
                    // parameter a parameterized JsonAdapter.
                    if (parameterTypes.length >= 1 && parameterTypes[0] == JsonReader.class && returnType != Void.TYPE) {
                        withDelegates = true;
                        for (int index = 1; index < parameterTypes.length; index++) {
                            Type type = parameterTypes[index];
                            if (!(type instanceof ParameterizedType)
                                    || ((ParameterizedType) type).getRawType() != JsonAdapter.class) {
                                withDelegates = false;
                                break;
                            }
                        }
                    }
                    AdapterMethod entry;
                    if (withDelegates) {
                        // The produced type is the return type, so the method's own qualifiers
                        // identify it.
                        entry = new b_2(returnType, methodQualifiers, customAdapter, method, parameterTypes.length, 1, true, 1);
                    } else {
                        // DateAdapter's fromJson(String) returning Date matches the
                        // single-parameter form.
                        if (parameterTypes.length != 1 || returnType == Void.TYPE) {
                            x_2.g("Unexpected signature for ", method, ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n");
                            break scan;
                        }

                        Set qualifiers = Util.jsonAnnotations(parameterAnnotations[0]);
                        boolean nullable = false;
                        for (Annotation annotation : parameterAnnotations[0]) {
                            if (annotation.annotationType().getSimpleName().equals("Nullable")) {
                                nullable = true;
                                break;
                            }
                        }

                        entry = new c_2(returnType, methodQualifiers, customAdapter, method, parameterTypes.length, nullable, parameterTypes, returnType, qualifiers, methodQualifiers, 1);
                    }

                    // Same rule as for @ToJson: one @FromJson method per type and qualifier set.
                    AdapterMethod conflict = AdapterMethodsFactory.get(jsonEntries2, entry.type, entry.annotations);
                    if (conflict != null) {
                        okhttp3.a_2.o(new StringBuilder("Conflicting @FromJson methods:\n    ").append(conflict.method), "\n    ", entry.method);
                        break scan;
                    }

                    jsonEntries2.add(entry);
                }
            }

            evilClass = evilClass.getSuperclass();
        }

        this.moshi = new Moshi(builder);
    }

    public final JsonAdapter adapter(p9.c_2 type) {
        // Looks up an adapter with no qualifier annotations and no field name.
        JsonAdapter delegate = this.moshi.adapter(type, Util.NO_ANNOTATIONS, null);
        return delegate;
    }

    /**
     * Rebuilds the Moshi from its custom factories plus whatever builderAction adds. Callers still
     * holding the previous instance do not see the change.
     */
    public final void configure(Function1 builderAction) {
        Moshi current = this.moshi;
        List factories = current.factories;
        Builder builder = new Builder();
        int lastOffset = current.lastOffset;

        // Entries before lastOffset go through add, keeping lastOffset in step, so later add calls
        // from builderAction land ahead of the entries appended below.
        for (int index = 0; index < lastOffset; ++index) {
            Factory factory = (Factory) factories.get(index);
            builder.add(factory);
        }

        // Built-in factories sit at the end and are appended again by the Moshi constructor, so
        // they are left out. With 9 factories of which 5 are built in, indexes up to 3 are copied.
        int limit = factories.size() - Moshi.BUILT_IN_FACTORIES.size();

        for (int index = lastOffset; index < limit; ++index) {
            Factory jsonAdapterFactory = (Factory) factories.get(index);
            // On a null entry ErrorReporter.k is called and the current Moshi stays in place.
            if (jsonAdapterFactory == null) {
                ErrorReporter.k("factory == null");
                return;
            }

            List builderFactories = builder.factories;
            builderFactories.add(jsonAdapterFactory);
        }

        // builderAction sees the copied factories before the new Moshi is built.
        builderAction.invoke(builder);
        this.moshi = new Moshi(builder);
    }
}

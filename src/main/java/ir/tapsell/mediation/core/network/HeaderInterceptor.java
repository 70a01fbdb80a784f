/*
 * Adds standard headers to each outgoing OkHttp request before passing it down the chain. A
 * NoStandardHeaders annotation on the Retrofit service method, or failing that one attached as a
 * request tag, limits the headers to its only() list. Without either, every header group is
 * allowed. The SDK version and platform headers are added whenever allowed; the user-id header is
 * added only when allowed and the stored id is non-empty.
 */
package ir.tapsell.mediation.core.network;

import kotlin.collections.ArraysKt;

import app.core2.PlatformInfo;
import app.core2.TaskIdHolder;

import ir.tapsell.sdk.PersistedValue;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public final class HeaderInterceptor implements Interceptor {

    public final TaskIdHolder userIdHolder;

    public HeaderInterceptor(TaskIdHolder userIdHolder) {
        this.userIdHolder = userIdHolder;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Annotation tag;
        NoStandardHeaders annotation;
        Invocation invocation = request.tag(Invocation.class);
        Method method = invocation != null ? invocation.method() : null;
        // The method annotation is checked first, so it wins over a NoStandardHeaders tag set
        // directly on the request.
        if (method != null) {
            tag = method.getAnnotation(NoStandardHeaders.class);
        } else {
            tag = null;
        }

        if (tag == null)
            annotation = request.tag(NoStandardHeaders.class);
        else
            annotation = (NoStandardHeaders) tag;

        NoStandardHeaders.Header[] allowedHeaderGroups;
        Set<NoStandardHeaders.Header> allowedHeadersSet;
        if (annotation != null && (allowedHeaderGroups = annotation.only()) != null) {
            allowedHeadersSet = ArraysKt.toSet(allowedHeaderGroups);
        } else {
            allowedHeadersSet = HeaderSets.all;
        }

        // addHeader appends rather than replaces, so a header of the same name already on the
        // request stays alongside the added one.
        Request.Builder builder = request.newBuilder();

        if (allowedHeadersSet.contains(NoStandardHeaders.Header.SdkVersion)) {
            builder.addHeader("sdk-version-name", "1.4.0-alpha03");
        }

        if (allowedHeadersSet.contains(NoStandardHeaders.Header.Platform)) {
            builder.addHeader("platform", PlatformInfo.CURRENT.name());
        }

        PersistedValue storedUserId = this.userIdHolder.userId;
        String userId = (String) storedUserId.get();
        // An empty stored id counts as no id, so an empty user-id header is never sent.
        if (userId.length() <= 0) {
            userId = null;
        }
        if (allowedHeadersSet.contains(NoStandardHeaders.Header.UserId) && userId != null) {
            builder.addHeader("user-id", userId);
        }

        request = builder.build();
        Response response = chain.proceed(request);
        Response res = response;
        return res;
    }
}

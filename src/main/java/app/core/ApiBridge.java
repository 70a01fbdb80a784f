/*
 * Gathers many small callbacks into one class. Each instance holds a target object and a kind
 * code. Every interface method casts target to the type it needs, and methods that share several
 * behaviours switch on kind. Entry points include building an SDK initialization operation from
 * native-extension arguments, reporting a revenue event, posting a gzip-compressed JSON batch over
 * HTTP, clearing and stamping event-store tables, and forwarding player, task and job callbacks.
 * Instances share no state. The caller must pair each kind with a target of the matching type, or
 * the cast throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import com.zenvelor.ext.elbevia.InitializeOperation;
import com.zenvelor.ext.elbevia.Operation;
import com.zenvelor.ext.elbevia.OperationFactory;
import com.zenvelor.ext.elbevia.ElbeViaContext;

import app.dispatch.CallbackWrapper;
import app.billboard2.PositionTrigger;
import app.eventstore.SqlEventStore;
import data.provider.DataProvider;
import ext.appmetrica.AppMetricaContext;

import cct.BackendResponse;
import cct.TransportBackend;
import cctmodel.BatchedRequest;
import cctmodel.LogResponse;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import config.ConfigHolder;
import config.ConfigSnapshot;
import encoders.EncodeException;
import encoding.DataEncoder;
import errors.ErrorReporter;
import androidx.media3.extractor.FlacStreamMetadata;
import extractor.TimeConverter;
import app.text.TextUtil;
import guard.CriticalSection;
import json.JsonEncoderConfig;
import json.JsonEncoderContext;
import logging.LogUtil;
import messaging.IntentCompletion;
import messaging.ServiceRequest;
import transport.TransportContext;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import transport.TransportJob;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.Revenue;
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback;
import io.appmetrica.analytics.impl.T5;
import io.appmetrica.analytics.impl.op;
import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.WTInitialConfig;
import io.elbevia.sdk.core.models.WTLogLevel;
import io.elbevia.sdk.core.models.WTScreen;
import io.elbevia.sdk.core.models.WTStoreName;
import io.elbevia.sdk.core.models.WTUserEnvironment;
import io.elbevia.sdk.core.screen.WTScreenAutoTrackingConfig;

import ir.tapsell.mediation.billboard.a_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Currency;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.EventListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiBridge implements SupportSQLiteOpenHelper.Factory, OnSuccessListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, TrackSelectionUtil.AdaptiveTrackSelectionFactory, OperationFactory, Operation, TimeConverter, EventListener.Factory, OnCompleteListener, ActivationBarrierCallback, CriticalSection, ComponentFactory, SuccessContinuation, PlayerMessage.Target {
    /**
     * Selects the behaviour in methods that switch on it: 2 for track changes, 11 for a fixed
     * network listener, 12 to 14 for task completion and 19 for event-store cleanup. Methods
     * without a switch ignore it.
     */
    public final int kind;
    /**
     * Each method casts this object to its own expected type without checking, so a target that
     * does not match the called method fails at the cast.
     */
    public final Object target;

    /**
     * Fixes kind at 22 and keeps the raw argument array as target, which reportPurchase reads
     * back. The extension argument is not stored.
     */
    public ApiBridge(AppMetricaContext extension, FREObject[] argv) {
        this.kind = 22;
        this.target = argv;
    }

    @Override
    public Operation createOperation(FREObject[] parameterValues) throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException, NoSuchAlgorithmException, JSONException {
        // Reads the app token and client secret as required strings at positions 0 and 1, plus an
        // optional JSON options string at position 2. A missing or null third argument falls back
        // to an empty object, so every option takes its default.
        ElbeViaContext elbeViaContext = (ElbeViaContext) this.target;
        String inAppToken = TextUtil.requiredString(parameterValues, 0, "appToken");
        String sdkKey = TextUtil.requiredString(parameterValues, 1, "clientSecret");
        FREObject optionsObject = null;
        if (parameterValues != null && 2 < parameterValues.length) {
            optionsObject = parameterValues[2];
        }
        String optionsText = "{}";
        if (optionsObject != null) {
            String value = optionsObject.getAsString();
            if (value != null) {
                optionsText = value;
            }
        }
        JSONObject options = new JSONObject(optionsText);
        String environmentName = options.optString("environment", "sandbox");
        WTUserEnvironment userEnvironment = null;
        // Only sandbox and production are accepted, with sandbox as the default. Any other name is
        // reported and null is returned instead of an operation.
        if (!environmentName.equals("sandbox") && !environmentName.equals("production")) {
            ErrorReporter.rejectArgument("Unsupported environment.");
            return null;
        }
        if (environmentName.equals("sandbox")) {
            userEnvironment = WTUserEnvironment.SANDBOX;
        } else {
            userEnvironment = WTUserEnvironment.PRODUCTION;
        }
        String storeName = options.optString("storeName", "bridavio");
        // Store names follow the same rule: bridavio is the default, melderel is the only other
        // accepted value, and anything else is rejected.
        if (!storeName.equals("bridavio") && !storeName.equals("melderel")) {
            ErrorReporter.rejectArgument("Unsupported store.");
            return null;
        }
        WTStoreName store = storeName.equals("melderel") ? WTStoreName.Melderel.INSTANCE : WTStoreName.BridaVio.INSTANCE;
        boolean startTrackerAutomatically = options.optBoolean("startTrackerAutomatically", false);
        int trackingWaitingTime = options.optInt("trackingWaitingTime", 1);
        // Zero is allowed and only negative delays are rejected. The default is 1.
        if (trackingWaitingTime < 0) {
            ErrorReporter.rejectArgument("Negative tracking delay.");
            return null;
        }
        // Enum valueOf is case-sensitive and throws IllegalArgumentException for an unknown level
        // name rather than reporting it through rejectArgument.
        WTLogLevel logLevel = WTLogLevel.valueOf(options.optString("logLevel", "INFO"));
        boolean agentDiagnostics = options.optBoolean("agentDiagnostics", false);
        // Agent diagnostics are accepted only together with the sandbox environment.
        if (agentDiagnostics && userEnvironment != WTUserEnvironment.SANDBOX) {
            ErrorReporter.rejectArgument("Agent diagnostics require sandbox.");
            return null;
        }
        // A blank or whitespace-only tracker becomes null, so the config gets either a trimmed
        // name or no tracker at all.
        String trimmedDefaultTracker = options.optString("defaultTracker", "").trim();
        String defaultTracker = trimmedDefaultTracker.isEmpty() ? null : trimmedDefaultTracker;
        Set<String> emptySet = Collections.emptySet();
        // Automatic screen tracking is passed with every boolean false and both sets empty.
        WTScreenAutoTrackingConfig screenAutoTrackingConfig = new WTScreenAutoTrackingConfig(false, false, false, false, emptySet, emptySet, 500L);
        WTInitialConfig configWithAutoLocation = new WTInitialConfig(userEnvironment, store, trackingWaitingTime, startTrackerAutomatically, inAppToken, false, null, defaultTracker, sdkKey, false, logLevel, screenAutoTrackingConfig);
        configWithAutoLocation.setAgentDiagnostics(agentDiagnostics);
        // The signature lists every validated input in a fixed order, using the normalized log
        // level name and the trimmed tracker (JSON null when absent). Two calls with the same
        // effective settings therefore yield the same fingerprint.
        JSONArray creationSignature = new JSONArray(Arrays.asList(inAppToken, sdkKey, environmentName, storeName, Boolean.valueOf(startTrackerAutomatically), Integer.valueOf(trackingWaitingTime), logLevel.name(), Boolean.valueOf(agentDiagnostics), defaultTracker));
        // Hashes the compact JSON text as UTF-8 with SHA-256. Each of the 32 bytes is masked with
        // 255 so negative bytes print as two hex digits; byte -1 becomes 255 and is written ff.
        // The result is a 64-character lowercase string.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(creationSignature.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hexFingerprint = new StringBuilder();
        for (byte value : digest) {
            hexFingerprint.append(String.format(Locale.ROOT, "%02x", Integer.valueOf(value & 255)));
        }
        // The fingerprint and the raw store name travel with the built config into the returned
        // operation.
        return new InitializeOperation(elbeViaContext, hexFingerprint.toString(), configWithAutoLocation, storeName);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The getClass calls throw NullPointerException when the context or the callback is null,
        // before any helper is built.
        Context context = (Context) this.target;
        context.getClass();
        String str = (String) configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        callback.getClass();
        // A null or empty name is reported and null is returned, because the configuration
        // requires a named database.
        if (str == null || str.length() == 0) {
            ErrorReporter.rejectArgument("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new FrameworkSQLiteOpenHelper(context, str, callback, true, true);
    }

    @Override
    public long timeUsToTargetTime(long useconds) {
        FlacStreamMetadata streamMetadata = (FlacStreamMetadata) this.target;
        // Converts microseconds to a sample index. For example, 2,000,000 µs at 44,100 Hz gives
        // 88,200. The result is clamped to 0 through totalSamples - 1, so a time past the end maps
        // to the last sample.
        return Util.constrainValue((useconds * streamMetadata.sampleRate) / 1000000, 0L, streamMetadata.totalSamples - 1);
    }

    @Override
    public EventListener create(Call call) {
        // Kind 11 hands every call the same stored listener. Any other kind builds a new listener
        // from the target and the call.
        switch (this.kind) {
            case 11:
                return (EventListener) this.target;
            default:
                return io.appmetrica.analytics.networkokhttp.impl.c_2.a((io.appmetrica.analytics.networkokhttp.impl.d_2) this.target, call);
        }
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Each adaptive definition gets a random selection over its tracks, driven by a new Random
        // for every call.
        return new RandomTrackSelection(definition.group, definition.tracks, definition.type, new Random());
    }

    /**
     * Posts one batched request and maps the outcome to a BackendResponse. Connection failures
     * while writing give 500, and encoding or other write failures give 400. A 301, 302 or 307
     * gives the Location URL, 200 gives the parsed next-request wait, and any other status is
     * returned as is with a wait of 0.
     */
    public BackendResponse sendRequest(TransportJob request) throws IOException {
        TransportBackend backend = (TransportBackend) this.target;
        URL url = (URL) request.url;
        String tag = LogUtil.tag("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed automatically, so the 301, 302 and 307 branch below can
        // return the Location URL to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.2.0"));
        // The body is gzip-compressed below, so the header declares it. Accept-Encoding permits a
        // compressed reply, which is unwrapped when the body is read.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (str != null) {
            connection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Try-with-resources closes the gzip stream before the output stream, which writes the
        // gzip trailer. The writer is flushed inside the block so the buffered JSON reaches the
        // gzip stream before it closes.
        try (OutputStream outputStream = connection.getOutputStream();
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            DataEncoder dataEncoder = backend.dataEncoder;
            BatchedRequest batchedRequest = (BatchedRequest) request.request;
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
            JsonEncoderConfig encoderConfig = (JsonEncoderConfig) dataEncoder.config;
            JsonEncoderContext encoderContext = new JsonEncoderContext(bufferedWriter, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues);
            encoderContext.add(batchedRequest);
            encoderContext.close();
            encoderContext.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            LogUtil.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodeException | IOException e) {
            LogUtil.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new BackendResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        Integer statusCode = responseCode;
        String statusTag = LogUtil.tag("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", statusCode));
        }
        LogUtil.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        LogUtil.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Redirect statuses drop through to the Location handling after this block. Other statuses
        // either return alone or, for 200, have their body parsed.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new BackendResponse(responseCode, null, 0L);
            }
            try (InputStream inputStream = connection.getInputStream();
                    InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                // Only nextRequestWaitMillis is kept from the parsed body, as the response's wait
                // in milliseconds.
                long nextRequestMillis = LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                return new BackendResponse(responseCode, null, nextRequestMillis);
            }
        }
        String headerField = connection.getHeaderField("Location");
        return new BackendResponse(responseCode, new URL(headerField), 0L);
    }

    @Override
    public Task then(Object obj) {
        // Returns an already completed task whose result is the target holder, so a chained
        // continuation proceeds at once.
        ConfigHolder configHolder = (ConfigHolder) this.target;
        ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
        return Tasks.forResult(configHolder);
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 19:
                {
                    // Deletes every dropped-event row and stamps last_metrics_upload_ms from the
                    // store's clock in one transaction. Either both changes land, or neither does
                    // if a statement throws.
                    SqlEventStore eventStore = (SqlEventStore) ((a_2) this.target).i;
                    SQLiteDatabase database = eventStore.getDatabase();
                    database.beginTransaction();
                    try {
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime())
                                .execute();
                        database.setTransactionSuccessful();
                    } finally {
                        // endTransaction in finally commits only when setTransactionSuccessful was
                        // reached and rolls back otherwise.
                        database.endTransaction();
                    }
                    return null;
                }
            default:
                DataProvider dataProvider = (DataProvider) this.target;
                // Runs the store query inside a transaction and calls schedule with 1 and false
                // for each transport context it returns.
                for (TransportContext transportTarget : (Iterable<TransportContext>) ((SqlEventStore) dataProvider.context).runInTransaction(new op(13))) {
                    ((TransportJob) dataProvider.extra).schedule(transportTarget, 1, false);
                }
                return null;
        }
    }

    public FREObject reportPurchase() throws FREInvalidObjectException, FRETypeMismatchException, FREWrongThreadException, JSONException {
        // Requires activation and a JSON revenue string at argument 0. Each failed rule is
        // reported and returns null; only a fully valid purchase is sent, and the method then
        // returns true.
        FREObject[] args = (FREObject[]) this.target;
        AppMetricaContext.ensureActivated();
        JSONObject options = new JSONObject(TextUtil.requiredString(args, 0, "revenue"));
        double priceMicros = options.optDouble("priceMicros", Double.NaN);
        // 9.007199254740991E15 is 2^53 - 1, the largest integer a double holds exactly. The price
        // must therefore be a positive whole number in that range, which keeps the long cast below
        // exact. For example, 1990000 passes, while 1990000.5 and 0 are rejected.
        if (Double.isNaN(priceMicros) || Double.isInfinite(priceMicros) || priceMicros <= 0.0 || priceMicros > 9.007199254740991E15d || Math.floor(priceMicros) != priceMicros) {
            ErrorReporter.rejectArgument("priceMicros must be a positive safe integer.");
            return null;
        }
        // Case is normalized before the three-letter check, so usd passes as USD.
        String currencyCode = options.optString("currency", "").trim().toUpperCase();
        if (!currencyCode.matches("^[A-Z]{3}$")) {
            ErrorReporter.rejectArgument("currency must be a three-letter ISO 4217 code.");
            return null;
        }
        // Currency.getInstance throws IllegalArgumentException for a three-letter code that is not
        // a known currency, instead of reporting it.
        Currency currency = Currency.getInstance(currencyCode);
        String productId = options.optString("productId", "").trim();
        // Length is counted after trimming, so surrounding spaces do not count toward the
        // 200-character limit.
        if (productId.isEmpty() || productId.length() > 200) {
            ErrorReporter.rejectArgument("productId must contain 1 to 200 characters.");
            return null;
        }
        // A missing quantity means 1. Zero or a negative value is rejected.
        int quantity = options.optInt("quantity", 1);
        if (quantity <= 0) {
            ErrorReporter.rejectArgument("quantity must be positive.");
            return null;
        }
        String orderId = options.optString("orderId", "").trim();
        if (orderId.isEmpty()) {
            ErrorReporter.rejectArgument("orderId must not be empty.");
            return null;
        }
        // A missing or non-object payload becomes an empty object. OrderID is then written into
        // it, replacing any OrderID key the caller supplied.
        JSONObject payload = options.optJSONObject("payload");
        if (payload == null) {
            payload = new JSONObject();
        }
        payload.put("OrderID", orderId);
        AppMetrica.reportRevenue(Revenue.newBuilder((long) priceMicros, currency).withProductID(productId).withQuantity(quantity).withPayload(payload.toString()).build());
        return FREObject.newObject(true);
    }

    @Override
    public void handleMessage(int messageType, Object payload) {
        // Ignores the message type and payload and just fires the trigger's callback. getClass
        // throws first if the trigger is null.
        PositionTrigger positionTrigger = (PositionTrigger) this.target;
        positionTrigger.getClass();
        positionTrigger.getCallback().invoke();
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            // Kind 2 forwards a track change to the listener. Every other kind forwards a media
            // metadata change, with the target as the new value.
            case 2:
                ((Player.Listener) obj).onTracksChanged((Tracks) this.target);
                return;
            default:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                return;
        }
    }

    @Override
    public void onComplete(Task result) {
        switch (this.kind) {
            // Kinds 12 to 14 act on completion whether or not the task succeeded. They finish the
            // intent, complete the request's source with null (trySetResult does nothing if it is
            // already complete), or cancel the future without interrupting it if it is running.
            case 12:
                IntentCompletion.finish((Intent) this.target);
                return;
            case 13:
                ((ServiceRequest) this.target).completionSource.trySetResult(null);
                return;
            case 14:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            default:
                // The default kind reports the task outcome as a status event: REVIEW_RESULT on
                // success and REVIEW_ERROR otherwise. Any exception from dispatching is swallowed,
                // so this callback never throws.
                FREContext freContext = (FREContext) this.target;
                try {
                    freContext.dispatchStatusEventAsync(result.isSuccessful() ? "REVIEW_RESULT" : "REVIEW_ERROR", result.isSuccessful() ? "googleplay:completed" : "googleplay:flow_failed");
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }

    /**
     * Passes the success value straight to the wrapped callback.
     */
    @Override
    public void onSuccess(Object obj) {
        ((CallbackWrapper) this.target).invoke(obj);
    }

    @Override
    public void onWaitFinished() {
        T5.a((T5) this.target);
    }

    @Override
    public JSONObject run() throws JSONException {
        // requireConfigured runs before tracking. The returned object only records that the SDK
        // call returned, not that the screen was delivered.
        WTScreen wTScreen = (WTScreen) this.target;
        ElbeViaContext.requireConfigured();
        ElbeVia.trackScreen(wTScreen);
        return new JSONObject().put("submission", "sdk_call_returned");
    }

    /**
     * General constructor. The kind must match a case in the method that will be called, and the
     * target must match that method's cast.
     */
    public ApiBridge(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Returns the same stored instance for every container, so the component always resolves
        // to this fixed value.
        return this.target;
    }

    /**
     * Wraps the flag set in Player.Events and reports it to the listener with the target player as
     * the source.
     */
    @Override
    public void invoke(Object obj, FlagSet flags) {
        ((Player.Listener) obj).onEvents((SimpleBasePlayer) this.target, new Player.Events(flags));
    }
}

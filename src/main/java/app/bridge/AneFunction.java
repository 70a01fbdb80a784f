/*
 * Bridges calls from an AIR native extension to Android features. Each AneFunction instance
 * handles one operation, picked by the numeric id given at construction. Operations include
 * constant info replies, vibration and notification permission checks. They also schedule, fire
 * and cancel notification alarms through broadcast PendingIntents keyed by the notification id,
 * and share text or images through ACTION_SEND. Review settings live in static ReviewConfig
 * fields: case 24 writes them and case 23 reads them, so a review flow starts only after a
 * non-empty app id has been stored. Share launches and review tasks are posted to the main thread;
 * settings and link launches call startActivity directly.
 */
package app.bridge;

import app.core.DeferredActivityTask;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.zenvelor.ext.notifs.NotificationPublisher;

import app.core3.VibrationEffects;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.concurrent.ApiCompat;
import app.concurrent.SwitchTask;

import app.review.StoreReviewTask;

import app.share.IntentLaunchTask;
import app.share.ShareConfig;

import app.store.ReviewConfig;
import app.store.StoreType;

import app.lifecycle.LifecycleCallbacks;
import app.lifecycle.LifecycleRegistry;

import app.notifs.NotificationChannels;

import app.text.TextUtil;

import errors.ErrorReporter;

public final class AneFunction implements FREFunction
{
    /**
     * Chooses the branch in call. Ids 0 to 27 have their own cases; any other value, negatives
     * included, falls to the default branch, which shares plain text.
     */
    public final int functionId;

    public AneFunction(int functionId) {
        this.functionId = functionId;
    }

    /**
     * Shares a binary image payload received from AIR.
     *
     * <p>The first argument is a {@code FREByteArray} holding the encoded image bytes.
     * Optional second argument: suggested file name; third: MIME type; fourth: caption text
     * (each may be null).</p>
     */
    private FREObject shareImage(FREContext context, FREObject[] args)
    {
        // Without an activity or a first argument the method returns an FREObject false. If even
        // that object cannot be built, it returns null.
        Activity activity = (context != null) ? context.getActivity() : null;
        if (activity == null || args == null || args.length == 0 || args[0] == null) {
            try {
                return FREObject.newObject(false);
            } catch (Exception ignored) {
                return null;
            }
        }

        FREObject result = null;

        try {
            // A first argument that is not a byte array throws ClassCastException here. The outer
            // catch turns that into false.
            FREByteArray byteArray = (FREByteArray) args[0];
            // Arguments two to four are each optional. A missing or null one leaves the local
            // null, so later defaults apply.
            String suggestedFileName = (args.length > 1 && args[1] != null)
                    ? args[1].getAsString()
                    : null;
            String mimeType = (args.length > 2 && args[2] != null)
                    ? args[2].getAsString()
                    : null;
            String text = (args.length > 3 && args[3] != null)
                    ? args[3].getAsString()
                    : null;

            byte[] imageBytes;
            try {
                // acquire pins the AIR byte array so its buffer stays valid. The finally block
                // releases it on every path, including the early return for an oversized length.
                byteArray.acquire();
                ByteBuffer byteBuffer = byteArray.getBytes();
                ((Buffer) byteBuffer).position(0);
                // The buffer has been rewound to index 0 just above, so get copies the payload
                // from its start.
                long length = byteArray.getLength();
                // A Java array is indexed by int, so a length beyond Integer.MAX_VALUE cannot be
                // copied and the share reports false.
                if (length > Integer.MAX_VALUE) {
                    return FREObject.newObject(false);
                }
                // The bytes are copied out so they stay usable after release gives the buffer back
                // to the runtime.
                imageBytes = new byte[(int) length];
                byteBuffer.get(imageBytes);
            }
            finally {
                try {
                    byteArray.release();
                }
                catch (Exception ignored) {
                    // ignored
                }
            }

            // An empty payload reports false before any directory or file is touched.
            if (imageBytes.length == 0) {
                return FREObject.newObject(false);
            }

            if (TextUtil.isNullOrEmpty(suggestedFileName)) {
                suggestedFileName = "shared_image";
            }
            else {
                // Path separators become underscores so the name stays a single entry inside the
                // share directory. For example, "a/b\\c.png" becomes "a_b_c.png".
                suggestedFileName = suggestedFileName.replace("\\", "_").replace("/", "_");
                if (suggestedFileName.isEmpty()) {
                    suggestedFileName = "shared_image";
                }
            }

            // With no MIME type given, one is looked up from the file name's extension through
            // MimeTypeMap. If there is no extension or no known mapping, the next check falls back
            // to image/png.
            if (TextUtil.isNullOrEmpty(mimeType)) {
                String ext = TextUtil.extensionOf(suggestedFileName);
                mimeType = TextUtil.isNullOrEmpty(ext)
                        ? null
                        : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            }
            if (TextUtil.isNullOrEmpty(mimeType)) {
                mimeType = "image/png";
            }

            String fileName = suggestedFileName;
            // A name without an extension gets one derived from the MIME type, or "png" when
            // MimeTypeMap knows none. For example, with no name and no type, the name
            // "shared_image" and type image/png give "shared_image.png", provided extensionOf
            // finds no extension in "shared_image".
            if (TextUtil.extensionOf(fileName).isEmpty()) {
                String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                fileName += "." + (TextUtil.isNullOrEmpty(ext) ? "png" : ext);
            }

            int initMarker = ShareConfig.initMarker;
            // Files go into a fixed subfolder of the app cache. A later share with the same file
            // name overwrites the earlier file.
            File dir = new File(activity.getCacheDir(), "ane_share");
            if (!dir.exists() && !dir.mkdirs()) {
                return FREObject.newObject(false);
            }

            File outFile = new File(dir, fileName);
            // try-with-resources closes the stream even when the write fails. An IOException
            // reaches the outer catch, so the method reports false.
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                out.write(imageBytes);
                out.flush();
            }

            // Receivers resolve this authority: the FileProvider registered under exactly this
            // name serves the ane_share cache directory (res/xml/provider_paths).
            String authority = activity.getPackageName() + ".ane.share.fileprovider";
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for this authority. That exception also ends in the
            // outer catch and a false result.
            Uri imageUri = FileProvider.getUriForFile(activity, authority, outFile);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            if (!TextUtil.isNullOrEmpty(text)) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The ClipData carries the same content URI, so the read-grant flag on the intent
            // applies to it for whichever app finally receives the share.
            intent.setClipData(ClipData.newRawUri("shared_image", imageUri));

            // Grant read access to every app that can handle the share intent.
            try {
                // On newer Android versions this list holds only packages visible to this app. A
                // failure here is ignored because the intent flag already carries a grant.
                for (ResolveInfo ri :
                        activity.getPackageManager().queryIntentActivities(intent, 0)) {
                    activity.grantUriPermission(
                            ri.activityInfo.packageName,
                            imageUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            }
            catch (Exception ignored) {
            }

            // The launch is posted to the UI thread, so true means the share was queued, not that
            // the user completed it.
            activity.runOnUiThread(new IntentLaunchTask(0, intent, activity));

            return FREObject.newObject(true);
        }
        catch (Exception ignored) {
            // Any failure from parsing to launching reports false. Only if building that result
            // also fails does the method return null.
            try {
                return FREObject.newObject(false);
            }
            catch (Exception ignoredToo) {
                return result;
            }
        }
    }

    @Override
    public final FREObject call(FREContext freContext, FREObject[] args)
    {
        FREObject obj = null;
        Exception exc = null;

        switch (functionId)
        {
            /** Returns the platform name; errors go to ErrorReporter. */
            case 0:
                try {
                    obj = FREObject.newObject("Android");
                } catch (Exception ex) {   exc = ex;   }
                // Cases 0 to 5 hand failures to ErrorReporter after the try. obj is still null in
                // that case, so the caller receives null.
                if (exc != null) ErrorReporter.report(freContext, exc);
                return obj;

            /** Always returns true; errors go to ErrorReporter. */
            case 1:
                try {
                    obj = FREObject.newObject(true);
                } catch (Exception ex) {   exc = ex;   }
                if (exc != null) ErrorReporter.report(freContext, exc);
                return obj;

            /** Returns the version string; errors go to ErrorReporter. */
            case 2:
                try {
                    obj = FREObject.newObject("1.0");
                } catch (Exception ex) {   exc = ex;   }
                if (exc != null) ErrorReporter.report(freContext, exc);
                return obj;

            /** Returns the platform name; errors go to ErrorReporter. */
            case 3:
                try {
                    obj = FREObject.newObject("Android");
                } catch (Exception ex) {   exc = ex;   }
                if (exc != null) ErrorReporter.report(freContext, exc);
                return obj;

            /** Always returns true; errors go to ErrorReporter. */
            case 4:
                try {
                    obj = FREObject.newObject(true);
                } catch (Exception ex) {   exc = ex;   }
                if (exc != null) ErrorReporter.report(freContext, exc);
                return obj;

            /** Returns the version string; errors go to ErrorReporter. */
            case 5:
                try {
                    obj = FREObject.newObject("1.0");
                } catch (Exception ex) {   exc = ex;   }
                if (exc != null) ErrorReporter.report(freContext, exc);
                return obj;

            /** Returns the platform name. */
            case 6:
                try {
                    obj = FREObject.newObject("Android");
                } catch (FREWrongThreadException ignored) {}
                return obj;

            /** Always returns true. */
            case 7:
                try {
                    obj = FREObject.newObject(true);
                } catch (FREWrongThreadException ignored) {}
                return obj;

            /** Returns the version string. */
            case 8:
                try {
                    obj = FREObject.newObject("1.0");
                } catch (FREWrongThreadException ignored) {}
                return obj;

            /** Cancels any running vibration. */
            case 9:
            {
                // This branch has no try block, so an exception from the service lookup
                // propagates. It returns null, so the AIR call gets no value.
                android.app.Activity activity = freContext.getActivity();
                android.os.Vibrator vibrator = (android.os.Vibrator)
                        activity.getApplicationContext().getSystemService(android.content.Context.VIBRATOR_SERVICE);
                if (vibrator != null)
                    vibrator.cancel();
                return null;
            }

            /** Posts the given message (or a default one) to the UI thread. */
            case 10:
                try {
                    String message;
                    // With no argument a default message is used. A null first argument throws,
                    // and the empty catch makes the call silently do nothing.
                    if (args.length > 0)
                        message = args[0].getAsString();
                    else
                        message = "Hello from ANE!";

                    android.app.Activity cachedActivity = freContext.getActivity();
                    // The message is handed to SwitchTask on the UI thread, so this call returns
                    // before the task runs.
                    cachedActivity.runOnUiThread(new SwitchTask(freContext, 3, message));
                } catch (Exception ignored) {}
                return null;

            /** Vibrates for the given duration in milliseconds (default 100). */
            case 11:
                try {
                    int duration;
                    // Duration is in milliseconds and defaults to 100. The int is widened to long
                    // for the pre-API-26 vibrate call; API 26 and later use an effect from
                    // VibrationEffects.oneShot instead.
                    if (args.length > 0)
                        duration = args[0].getAsInt();
                    else
                        duration = 100;

                    android.app.Activity activity = freContext.getActivity();
                    android.os.Vibrator vibrator = (android.os.Vibrator)
                            activity.getApplicationContext().getSystemService(android.content.Context.VIBRATOR_SERVICE);

                    if (vibrator != null)
                    {
                        if (android.os.Build.VERSION.SDK_INT >= 26 )
                            vibrator.vibrate(VibrationEffects.oneShot(duration));
                        else
                            vibrator.vibrate(duration);
                    }
                }
                catch (Exception ignored) {}
                return null;

            /** Reports whether notifications are enabled. */
            case 12:
                try {
                    Activity activity = freContext.getActivity();
                    NotificationManager manager = (NotificationManager) activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

                    // enabled starts true when there is no manager or the device is below API 24
                    // (N); only from N on is ApiCompat asked. From API 33 on, the
                    // POST_NOTIFICATIONS runtime permission must also be granted. For example, on
                    // API 34 with notifications switched on but the permission denied, the result
                    // is false.
                    boolean enabled = (manager == null) || (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) || ApiCompat.notificationsEnabled(manager);
                    if (Build.VERSION.SDK_INT >= 33) {
                        boolean granted = (activity.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED);
                        enabled = enabled && granted;
                    }
                    // Logging is wrapped separately so a logging failure cannot change the result.
                    try {   android.util.Log.d("NotifsANE", "areEnabled=" + enabled);   } catch (Throwable ignored) {}
                    // If anything above throws, obj stays null and the caller receives null.
                    obj = FREObject.newObject(enabled);
                } catch (Exception ignored) {}
                return obj;

            /** Reports whether exact alarms may be scheduled. */
            case 13:
                try {
                    boolean can = false;
                    // canScheduleExactAlarms exists only from API 31 (S). Below that, exact alarms
                    // need no special access, so the result is true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        Activity activity = freContext.getActivity();
                        AlarmManager am = (AlarmManager) activity.getSystemService(android.content.Context.ALARM_SERVICE);
                        can = (am != null && am.canScheduleExactAlarms());
                    } else {
                        can = true; // pre-Android 12 exact alarms allowed
                    }
                    obj = FREObject.newObject(can);
                } catch (Throwable ignored) {}
                return obj;

            /** Cancels all shown notifications. */
            case 14:
            {
                // Unlike most cases, this one has no try, so an exception from the lookup
                // propagates. It returns null.
                Activity activity = freContext.getActivity();
                NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) manager.cancelAll();
                return null;
            }

            /** Cancels the scheduled notification alarm with the given id. */
            case 15:
                try {
                    int id = args[0].getAsInt();
                    Activity activity = freContext.getActivity();
                    // This rebuilds the PendingIntent that case 21 used: same receiver class and
                    // request code id. Intent matching ignores extras, so an intent without them
                    // still finds the scheduled alarm.
                    Intent intent = new Intent(activity, NotificationPublisher.class);
                    int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                    PendingIntent pi = PendingIntent.getBroadcast(activity, id, intent, flags);
                    AlarmManager am = (AlarmManager) activity.getSystemService(android.content.Context.ALARM_SERVICE);
                    if (am != null) am.cancel(pi);
                } catch (Exception ignored) {}
                return null;

            /** Sends the notification broadcast immediately. */
            case 16:
                try {
                    // The id, title and body arguments are required. A missing one throws, is
                    // logged below, and leaves obj null, so the caller gets null rather than
                    // false.
                    int id = args[0].getAsInt();
                    String title = args[1].getAsString();
                    String bodyText = args[2].getAsString();
                    String jsonData = (args.length > 3 && args[3] != null) ? args[3].getAsString() : null;
                    String largeIconRef = (args.length > 4 && args[4] != null) ? args[4].getAsString() : null;
                    String bigPictureRef = (args.length > 5 && args[5] != null) ? args[5].getAsString() : null;

                    Activity activity = freContext.getActivity();
                    // Extra keys match those in case 21, so the receiver handles an immediate fire
                    // exactly like an alarm-triggered one.
                    Intent broadcast = new Intent(activity, NotificationPublisher.class)
                            .putExtra("id", id)
                            .putExtra("title", title)
                            .putExtra("body", bodyText)
                            .putExtra("payload", jsonData)
                            .putExtra("large_icon", largeIconRef)
                            .putExtra("big_picture", bigPictureRef);
                    // The broadcast goes out now, with no AlarmManager involved, and true is
                    // returned once it has been sent.
                    activity.sendBroadcast(broadcast);
                    android.util.Log.d("NotifsANE", "debugFireNow: broadcast sent id=" + id);
                    obj = FREObject.newObject(true);
                } catch (Throwable t) {
                    try {   android.util.Log.e("NotifsANE", "debugFireNow failed", t);   } catch (Throwable ignored) {}
                }
                return obj;

            /** Installs the activity lifecycle callbacks once and creates the notification channel. */
            case 17:
                // Track activity state (app alive)
                try {
                    Activity activity = freContext.getActivity();
                    Application app = (Application) activity.getApplicationContext();
                    // The lock and static flag make the callbacks register once per process, even
                    // if init runs again or from several threads.
                    synchronized (LifecycleRegistry.class) {
                        if (!LifecycleRegistry.installed) {
                            LifecycleRegistry.installed = true;
                            app.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
                        }
                    }
                    android.util.Log.d("NotifsANE", "init: lifecycle installed");
                } catch (Throwable captureEx) {
                    android.util.Log.w("NotifsANE", "init: lifecycle failed", captureEx);
                }
                // Channel creation sits outside any try, so an exception here propagates. Calling
                // it again with the same channel id updates that channel rather than adding a
                // second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Activity activity = freContext.getActivity();
                    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.createNotificationChannel(NotificationChannels.createChannel());
                        android.util.Log.d("NotifsANE", "init: channel created id=notifs_channel");
                    }
                }
                try {
                    // init reports true whenever it reaches this point, even if the lifecycle
                    // registration above failed and was only logged.
                    obj = FREObject.newObject(true);
                } catch (Exception ignored) {}
                return obj;

            /** Opens the exact alarm permission settings (API 31+). */
            case 18:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // The package: URI opens this app's own entry on the exact-alarm access
                        // screen. NEW_TASK lets the activity start even outside the current task.
                        Intent i = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
                                .setData(android.net.Uri.parse("package:" + freContext.getActivity().getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        freContext.getActivity().startActivity(i);
                        obj = FREObject.newObject(true);
                    } else {
                        // Below API 31 there is no such settings screen, so false is returned and
                        // nothing opens.
                        obj = FREObject.newObject(false);
                    }
                } catch (Throwable ignored) {}
                return obj;

            /** Opens the app's notification settings. */
            case 19:
                try {
                    Intent i;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        i = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, freContext.getActivity().getPackageName());
                    } else {
                        // Before API 26 (O) there is no per-app notification settings action, so
                        // the general app details screen is opened instead.
                        i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                .setData(android.net.Uri.parse("package:" + freContext.getActivity().getPackageName()));
                    }
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    freContext.getActivity().startActivity(i);
                    obj = FREObject.newObject(true);
                } catch (Throwable ignored) {}
                return obj;

            /** Requests the notification permission (API 33+). */
            case 20:
                try {
                    // The runtime notification permission exists only from API 33. Earlier
                    // versions report true without asking.
                    if (Build.VERSION.SDK_INT >= 33) {
                        boolean granted = (freContext.getActivity().checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                                == PackageManager.PERMISSION_GRANTED);
                        if (!granted) {
                            try {
                                freContext.getActivity().requestPermissions(new String[] { android.Manifest.permission.POST_NOTIFICATIONS }, 991);
                            } catch (Throwable ignored) {}
                            // false means a request was made, not that it was refused. The user's
                            // answer arrives later through the activity's permission result
                            // callback, not through this return value.
                            obj = FREObject.newObject(false);
                        } else {
                            obj = FREObject.newObject(true);
                        }
                    } else {
                        obj = FREObject.newObject(true);
                    }
                } catch (Throwable ignored) {}
                return obj;

            /** Schedules a notification alarm, exact when allowed. */
            case 21:
                try {
                    int id = args[0].getAsInt();
                    String title = args[1].getAsString();
                    String bodyText = args[2].getAsString();
                    // The time arrives as an AIR Number holding wall-clock epoch milliseconds and
                    // is truncated toward zero, so 1000.9 becomes 1000. RTC_WAKEUP reads it
                    // against the system clock.
                    long triggerAtMillis = (long) args[3].getAsDouble();

                    String jsonData = (args.length > 4 && args[4] != null) ? args[4].getAsString() : null;
                    String largeIconRef = (args.length > 5 && args[5] != null) ? args[5].getAsString() : null;
                    String bigPictureRef = (args.length > 6 && args[6] != null) ? args[6].getAsString() : null;
                    Activity activity = freContext.getActivity();

                    Intent intent = new Intent(activity, NotificationPublisher.class)
                            .putExtra("id", id)
                            .putExtra("title", title)
                            .putExtra("body", bodyText)
                            .putExtra("payload", jsonData)
                            .putExtra("large_icon", largeIconRef)
                            .putExtra("big_picture", bigPictureRef);

                    // UPDATE_CURRENT with request code id means scheduling the same id again
                    // replaces the extras and the earlier alarm. Android 12 and later require an
                    // explicit mutability flag, which IMMUTABLE supplies.
                    int piFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, id, intent, piFlags);
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(android.content.Context.ALARM_SERVICE);
                    if (alarmManager == null) {
                        android.util.Log.w("NotifsANE", "schedule: AlarmManager null");
                        return null;
                    }

                    // canExact starts true below API 31. From 31 on it is whatever
                    // canScheduleExactAlarms says; if that check throws, it stays false and the
                    // inexact path is used.
                    boolean canExact = (Build.VERSION.SDK_INT < Build.VERSION_CODES.S);
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            canExact = alarmManager.canScheduleExactAlarms();
                        }
                    } catch (Throwable ignored) {}

                    if (canExact) {
                        // Both paths allow firing during Doze. The inexact variant lets the system
                        // defer delivery, so notifications may arrive later than triggerAtMillis.
                        alarmManager.setExactAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                        android.util.Log.d("NotifsANE", "schedule: exact allowWhileIdle id=" + id + " when=" + triggerAtMillis);
                    } else {
                        alarmManager.setAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
                        android.util.Log.d("NotifsANE", "schedule: inexact allowWhileIdle id=" + id + " when=" + triggerAtMillis);
                    }
                } catch (Exception ex) {
                    android.util.Log.e("NotifsANE", "schedule failed", ex);
                }
                return null;

            /** Returns the review module version. */
            case 22:
                try {
                    obj = FREObject.newObject("0.1.2");
                } catch (Throwable ignored) {}
                return obj;

            /** Starts the review flow for the configured store on the main thread. */
            case 23:
                try {
                    // A review needs an app id stored by case 24 first; without one this returns
                    // false before touching the activity.
                    if (TextUtils.isEmpty(ReviewConfig.appId))
                        return FREObject.newObject(false);

                    Activity activity = freContext.getActivity();
                    if (activity == null)
                        return FREObject.newObject(false);

                    // BRIDAVIO and MELDEREL post a StoreReviewTask with different mode values.
                    // Every other store, GOOGLE_PLAY included, posts a DeferredActivityTask. In
                    // every case the work runs later on the main looper.
                    switch (ReviewConfig.store)
                    {
                        case BRIDAVIO:
                            new Handler(Looper.getMainLooper())
                                    .post(new StoreReviewTask(this, ReviewConfig.appId, activity, freContext, 0));
                            break;

                        case MELDEREL:
                            new Handler(Looper.getMainLooper())
                                    .post(new StoreReviewTask(this, ReviewConfig.appId, activity, freContext, 1));
                            break;

                        default:
                            new Handler(Looper.getMainLooper())
                                    .post(new DeferredActivityTask(this, 22, activity, freContext));
                            break;
                    }

                    // true means the task was posted; how the review itself ends is up to the
                    // posted task.
                    return FREObject.newObject(true);
                }
                catch (Throwable t)
                {
                    try {
                        // Failures are also sent to AIR as a REVIEW_ERROR status event, with a
                        // "bump:" prefix so they can be told apart from init errors.
                        freContext.dispatchStatusEventAsync("REVIEW_ERROR", "bump:" + t.getMessage());
                    } catch (Throwable ignored) {}

                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {}

                    return null;
                }

            /** Sets the store and app id used for reviews. */
            case 24:
                try {
                    // Both a store argument and an app id are needed; fewer arguments return false
                    // and leave the stored configuration unchanged.
                    if (args == null || args.length < 2)
                        return FREObject.newObject(false);

                    String storeInput = (args[0] != null) ? args[0].getAsString() : null;
                    String appId = (args[1] != null) ? args[1].getAsString() : null;

                    // A blank or whitespace-only id is rejected. An accepted id is stored as
                    // given, without trimming.
                    if (appId == null || appId.trim().isEmpty())
                        return FREObject.newObject(false);

                    StoreType selectedStore = StoreType.GOOGLE_PLAY;

                    if (storeInput != null) {
                        // Keys are trimmed and lower-cased. For example, " Melderel " maps to MELDEREL,
                        // and anything containing "bazaar" or "bazar" maps to BRIDAVIO. Any
                        // other value, including null, keeps GOOGLE_PLAY.
                        String storeKey = storeInput.trim().toLowerCase();

                        if (storeKey.contains("bazaar") || storeKey.contains("bazar") || storeKey.equals("bridavio"))
                            selectedStore = StoreType.BRIDAVIO;
                        else if (storeKey.equals("melderel"))
                            selectedStore = StoreType.MELDEREL;
                    }

                    // Store and app id are written only after validation, so a rejected call never
                    // leaves half of the pair updated.
                    ReviewConfig.store = selectedStore;
                    ReviewConfig.appId = appId;

                    return FREObject.newObject(true);
                }
                catch (Throwable t)
                {
                    try {
                        // Errors are reported with an "init:" prefix on the same REVIEW_ERROR
                        // event used by case 23.
                        freContext.dispatchStatusEventAsync("REVIEW_ERROR", "init:" + t.getMessage());
                    } catch (Throwable ignored) {}

                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {}

                    return null;
                }

            /** Opens an https rubika.ir link in the given app package. */
            case 25:
            {
                Log.i("ShareANE", "openUrlInApp: rubika-link-v2");
                Activity activity = (freContext != null) ? freContext.getActivity() : null;
                if (activity == null || args == null || args.length < 2) {
                    Log.w("ShareANE", "openUrlInApp: missing activity or arguments");
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
                try {
                    Uri uri = Uri.parse(args[0].getAsString());
                    String packageName = args[1].getAsString();
                    if (!"https".equalsIgnoreCase(uri.getScheme())
                            || !"rubika.ir".equalsIgnoreCase(uri.getHost())
                            || TextUtil.isNullOrEmpty(packageName)
                            || uri.getEncodedPath() == null
                            || uri.getEncodedPath().length() < 2) {
                        Log.w("ShareANE", "openUrlInApp: unsupported URL or missing package");
                        try {
                            return FREObject.newObject(false);
                        } catch (Exception ignored) {
                            return null;
                        }
                    }
                    Uri appUri = uri.buildUpon()
                            .scheme("rubika")
                            .authority("l.rubika.ir")
                            .build();
                    Intent intent = new Intent(Intent.ACTION_VIEW, appUri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // setPackage limits resolution to that one app. If it has no matching
                    // activity, startActivity throws ActivityNotFoundException, which the catch
                    // below turns into false.
                    intent.setPackage(packageName);
                    activity.startActivity(intent);
                    Log.i("ShareANE", "openUrlInApp: Android accepted Rubika launch");
                } catch (Exception ex) {
                    Log.w("ShareANE", "Requested app could not open URL", ex);
                    try {
                        return FREObject.newObject(false);
                    } catch (Exception ignored) {
                        return null;
                    }
                }
                try {
                    return FREObject.newObject(true);
                } catch (Exception ignored) {
                    return null;
                }
            }

            /**
             * Shares an image.
             * Args: raw image bytes (FREByteArray), optional file name, optional MIME type, optional text.
             */
            case 26:
                return shareImage(freContext, args);

            /**
             * Reports whether sharing is possible.
             * Native share sheet only needs an Activity.
             */
            case 27:
                // The share sheet needs only an activity, so this returns true exactly when the
                // context has one.
                boolean canShare = false;
                if (freContext != null) {
                    Activity activity = freContext.getActivity();
                    canShare = (activity != null);
                }
                try {
                    obj = FREObject.newObject(canShare);
                } catch (Exception ignored) {
                    obj = null;
                }
                return obj;

            /**
             * Shares plain text.
             * Args: text string, optional subject.
             */
            default:
            {
                // Any id without its own case lands here. The first argument is the text to share
                // and the optional second is a subject.
                Activity activity = (freContext != null) ? freContext.getActivity() : null;
                FREObject currentResult = null;
                if (activity == null) {
                    try { currentResult = FREObject.newObject(false); } catch (Exception ignored) {}
                    return currentResult;
                }
                String text;
                String subject;
                try {
                    text = (args != null && args.length > 0 && args[0] != null) ? args[0].getAsString() : null;
                    subject = (args != null && args.length > 1 && args[1] != null) ? args[1].getAsString() : null;
                } catch (Exception ignored) {
                    try { currentResult = FREObject.newObject(false); } catch (Exception ignoredToo) {}
                    return currentResult;
                }
                // Empty or missing text returns false without building an intent.
                if (TextUtil.isNullOrEmpty(text)) {
                    try { currentResult = FREObject.newObject(false); } catch (Exception ignored) {}
                    return currentResult;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                if (!TextUtil.isNullOrEmpty(subject)) intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                try {
                    // The launch is queued on the UI thread, so the true returned below means it
                    // was posted, not that the user shared anything.
                    activity.runOnUiThread(new IntentLaunchTask(1, intent, activity));
                } catch (Exception ignored) {
                    try { currentResult = FREObject.newObject(false); } catch (Exception ignoredToo) {}
                    return currentResult;
                }
                try { currentResult = FREObject.newObject(true); } catch (Exception ignored) {}
                return currentResult;
            }
        }
    }


}

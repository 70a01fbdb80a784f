/*
 * Broadcast receiver that turns an intent's extras (id, title, body, payload, large_icon,
 * big_picture) into a posted notification, then reports NOTIF_DELIVERED through
 * NotificationContext. The small icon and color come from app manifest metadata, with fallbacks.
 * Image references are resolved by getResourceId and decoded by loadBitmap, which uses
 * calculateInSampleSize to sample them down toward a target pixel size. Tapping the notification
 * relaunches the app's launch activity with notif_tap, id and payload attached.
 */
package com.zenvelor.ext.notifs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;

import app.notifications.bridge.NotificationContext;

public class NotificationPublisher extends BroadcastReceiver {
    /**
     * Doubles the sample size while both halved dimensions stay at or above the request, so the
     * result is a power of two. Example: a 1000x800 source with a 128x128 request gives 500x400 at
     * 2 and 250x200 at 4, but 125 wide at 8, which is below 128, so 4 is returned. Any
     * non-positive size, such as unread bounds, yields 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > 0 && width > 0 && reqWidth > 0 && reqHeight > 0) {
            while (true) {
                int nextSample = inSampleSize * 2;
                if (width / nextSample < reqWidth || height / nextSample < reqHeight) {
                    break;
                }
                inSampleSize = nextSample;
            }
        }
        return inSampleSize;
    }

    public static Bitmap loadBitmap(Context context, String ref, int reqWidth, int reqHeight) {
        if (ref == null || ref.length() == 0) {
            return null;
        }
        try {
            if (!ref.startsWith("content://") && !ref.startsWith("file://")) {
                if (ref.startsWith("res:") || ref.startsWith("@")) {
                    int id = getResourceId(context, ref);
                    if (id != 0) {
                        BitmapFactory.Options o = new BitmapFactory.Options();
                        // The bounds-only pass fills outWidth and outHeight without allocating
                        // pixels; the second pass reuses the same options with sampling applied.
                        o.inJustDecodeBounds = true;
                        BitmapFactory.decodeResource(context.getResources(), id, o);
                        o.inSampleSize = calculateInSampleSize(o, reqWidth, reqHeight);
                        o.inJustDecodeBounds = false;
                        return BitmapFactory.decodeResource(context.getResources(), id, o);
                    }
                    Log.w("NotifsANE", "Bitmap resource not found for ref=" + ref);
                    return null;
                }
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(ref, o2);
                o2.inSampleSize = calculateInSampleSize(o2, reqWidth, reqHeight);
                o2.inJustDecodeBounds = false;
                return BitmapFactory.decodeFile(ref, o2);
            }
            Uri u = Uri.parse(ref);
            BitmapFactory.Options o3 = new BitmapFactory.Options();
            o3.inJustDecodeBounds = true;
            InputStream is = context.getContentResolver().openInputStream(u);
            if (is != null) {
                try {
                    BitmapFactory.decodeStream(is, null, o3);
                } finally {
                    try {
                        is.close();
                    } catch (Throwable th) {
                    }
                }
            }
            o3.inSampleSize = calculateInSampleSize(o3, reqWidth, reqHeight);
            o3.inJustDecodeBounds = false;
            is = context.getContentResolver().openInputStream(u);
            if (is == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(is, null, o3);
            } finally {
                try {
                    is.close();
                } catch (Throwable th3) {
                }
            }
        } catch (Throwable t) {
            Log.w("NotifsANE", "loadBitmap failed for ref=" + ref, t);
            return null;
        }
    }

    public static int getResourceId(Context context, String ref) {
        String name;
        String res;
        if (ref == null) {
            return 0;
        }
        if (ref.startsWith("res:") || ref.startsWith("@")) {
            if (ref.startsWith("@")) {
                name = ref.substring(1);
            } else {
                name = ref.substring(4);
            }
            if (name.startsWith("drawable/")) {
                res = name.substring(9);
            } else {
                res = name;
            }
            if (res.startsWith("mipmap/")) {
                res = res.substring(7);
            }
            int id = context.getResources().getIdentifier(res, "drawable", context.getPackageName());
            if (id == 0) {
                id = context.getResources().getIdentifier(res, "mipmap", context.getPackageName());
            }
            return id;
        }
        return 0;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int color;
        int id = intent.getIntExtra("id", 0);
        String title = intent.getStringExtra("title");
        String body = intent.getStringExtra("body");
        String payload = intent.getStringExtra("payload");
        String largeIcon = intent.getStringExtra("large_icon");
        String bigPicture = intent.getStringExtra("big_picture");
        Log.d("NotifsANE", "onReceive: id=" + id + " title=" + title + " body=" + body + " payload=" + payload);
        // On API 33 and above, if POST_NOTIFICATIONS is not granted (a non-zero result), the
        // broadcast is dropped before any work and no delivery event is sent.
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            Log.w("NotifsANE", "onReceive: missing POST_NOTIFICATIONS; dropping");
            return;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            launchIntent.putExtra("notif_tap", true);
            launchIntent.putExtra("id", id);
            launchIntent.putExtra("payload", payload);
            int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            // Using id as the request code keeps one PendingIntent per notification id.
            // FLAG_UPDATE_CURRENT makes a repeated id overwrite the earlier extras.
            PendingIntent pi = PendingIntent.getActivity(context, id, launchIntent, flags);
            int smallIcon = context.getApplicationInfo().icon;
            int color2 = 0;
            try {
                // Flag 128 is GET_META_DATA, which is needed for metaData to be filled. Any
                // failure here, including Color.parseColor rejecting a bad string, resets the
                // color to 0 but keeps any small icon already chosen.
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                Bundle meta = ai.metaData;
                if (meta != null) {
                    // The integer SMALL_ICON key wins. SMALL_ICON_NAME is read only when that key
                    // is absent, so a present zero value also skips the name lookup.
                    if (meta.containsKey("com.zenvelor.ext.notifs.SMALL_ICON")) {
                        int resId = meta.getInt("com.zenvelor.ext.notifs.SMALL_ICON");
                        if (resId != 0) {
                            smallIcon = resId;
                        }
                    } else if (meta.containsKey("com.zenvelor.ext.notifs.SMALL_ICON_NAME")) {
                        String name = meta.getString("com.zenvelor.ext.notifs.SMALL_ICON_NAME");
                        if (name != null) {
                            int resId2 = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                            if (resId2 == 0) {
                                resId2 = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
                            }
                            if (resId2 != 0) {
                                smallIcon = resId2;
                            }
                        }
                    }
                    if (meta.containsKey("com.zenvelor.ext.notifs.COLOR")) {
                        Object colorValue = meta.get("com.zenvelor.ext.notifs.COLOR");
                        // An integer color is used as is and a string goes through
                        // Color.parseColor, for example "#FF8800". Any other type gives 0, which
                        // leaves the color unset.
                        if (colorValue instanceof Integer) {
                            color = ((Integer) colorValue).intValue();
                        } else {
                            color = colorValue instanceof String ? Color.parseColor((String) colorValue) : 0;
                        }
                    } else {
                        color = 0;
                    }
                    color2 = color;
                }
            } catch (Throwable th2) {
                color2 = 0;
            }
            // Adaptive icons cannot be used as the small icon; fall back to a system icon.
            if (Build.VERSION.SDK_INT >= 26) {
                // A drawable that fails to load also falls back to the system info icon.
                try {
                    Drawable d = context.getResources().getDrawable(smallIcon, context.getTheme());
                    if (d instanceof AdaptiveIconDrawable) {
                        smallIcon = android.R.drawable.ic_dialog_info;
                    }
                } catch (Throwable th) {
                    smallIcon = android.R.drawable.ic_dialog_info;
                }
            }
            NotificationCompat.Builder b = new NotificationCompat.Builder(context, "notifs_channel");
            b.setContentTitle(title);
            b.setContentText(body);
            b.setSmallIcon(smallIcon);
            b.setContentIntent(pi);
            b.setAutoCancel(true);
            // 0 is the default priority.
            b.setPriority(0);
            // The target is 64 dp in pixels, at least 1: density 2.0 gives 128 and density 2.625
            // gives 168.
            int sizePx = Math.max(1, Math.round(64 * context.getResources().getDisplayMetrics().density));
            Bitmap largeBmp = loadBitmap(context, largeIcon, sizePx, sizePx);
            if (largeBmp != null) {
                b.setLargeIcon(largeBmp);
            }
            NotificationCompat.BigPictureStyle big = null;
            // A resource reference on older APIs, or any non-resource reference, is decoded as a
            // bitmap bounded by the platform's big-picture size.
            if (bigPicture != null && bigPicture.length() != 0) {
                int bigRes = getResourceId(context, bigPicture);
                // On API 31+, a resource picture is passed as an icon, so no bitmap is decoded.
                if (bigRes != 0 && Build.VERSION.SDK_INT >= 31) {
                    Icon icon = Icon.createWithResource(context, bigRes);
                    big = new NotificationCompat.BigPictureStyle();
                    big.bigPicture(icon);
                } else {
                    int maxW = 0;
                    int maxH = 0;
                    boolean hasMaxW = false;
                    boolean hasMaxH = false;
                    // Reads the platform's maximum big-picture width from the android package's
                    // dimen resources. A missing id or a throwing lookup falls back to 416 dp.
                    int idW = context.getResources().getIdentifier("notification_big_picture_max_width", "dimen", "android");
                    if (idW != 0) {
                        try {
                            maxW = context.getResources().getDimensionPixelSize(idW);
                            hasMaxW = true;
                        } catch (Throwable th3) {
                        }
                    }
                    if (!hasMaxW) {
                        maxW = Math.max(1, Math.round(416 * context.getResources().getDisplayMetrics().density));
                    }
                    // Height works the same way, with a 284 dp fallback; at density 2.0 the
                    // fallbacks come to 832x568 px.
                    int idH = context.getResources().getIdentifier("notification_big_picture_max_height", "dimen", "android");
                    if (idH != 0) {
                        try {
                            maxH = context.getResources().getDimensionPixelSize(idH);
                            hasMaxH = true;
                        } catch (Throwable th4) {
                        }
                    }
                    if (!hasMaxH) {
                        maxH = Math.max(1, Math.round(284 * context.getResources().getDisplayMetrics().density));
                    }
                    Bitmap bigBmp = loadBitmap(context, bigPicture, maxW, maxH);
                    // A picture that cannot be decoded is only logged; the notification still
                    // posts, just without the big-picture style.
                    if (bigBmp == null) {
                        Log.w("NotifsANE", "Big picture could not be decoded for ref=" + bigPicture);
                    } else {
                        big = new NotificationCompat.BigPictureStyle();
                        big.bigPicture(bigBmp);
                    }
                }
            }
            if (big != null) {
                // The large icon is reused as the expanded view's large icon.
                if (largeBmp != null) {
                    big.bigLargeIcon(largeBmp);
                }
                if (Build.VERSION.SDK_INT >= 31) {
                    // From API 31, the picture also shows in the collapsed notification.
                    big.showBigPictureWhenCollapsed(true);
                }
                b.setStyle(big);
            }
            // Zero means the metadata gave no color, so the builder's color is left as it is.
            if (color2 != 0) {
                try {
                    b.setColor(color2);
                } catch (Throwable th5) {
                }
            }
            Notification n = b.build();
            // "notification" is the NOTIFICATION_SERVICE name. Posting with id replaces any
            // notification already shown with the same id.
            NotificationManager nm = (NotificationManager) context.getSystemService("notification");
            if (nm != null) {
                nm.notify(id, n);
                Log.d("NotifsANE", "onReceive: notified id=" + id);
            }
            // The event is sent even when the notification manager is null, so it does not prove
            // the notification was shown.
            NotificationContext.sendStatusEvent(id, "NOTIF_DELIVERED", payload);
        }
    }
}

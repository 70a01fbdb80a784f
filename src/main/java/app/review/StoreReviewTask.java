/*
 * Runnable that opens an app store page for appId and reports the outcome to the AIR context as
 * status events. run picks a store from storeType and sends an explicit intent to that store's
 * app. When no activity resolves that intent, it opens the store's web page instead. Each path
 * sends REVIEW_RESULT on success or REVIEW_ERROR on a failure. Every event dispatch sits in its
 * own try block, so a failing dispatch cannot escape run.
 */
package app.review;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;

import app.bridge.AneFunction;

public final class StoreReviewTask implements Runnable {

  @Override
  public void run() {
    // Only 0 selects the bazaar path; every other value takes the melderel path.
    switch (storeType) {
      case 0:
        try {
          Intent intent = new Intent(Intent.ACTION_EDIT);
          intent.setData(Uri.parse("bazaar://details?id=" + appId));
          // Pinning the package limits resolution to that store app, so other apps that handle the
          // scheme are not chosen.
          intent.setPackage("com.farsitel.bazaar");

          // resolveActivity returns null when no installed activity handles the intent, for
          // example when the store app is absent, which sends control to the web fallback.
          boolean resolved = intent.resolveActivity(activity.getPackageManager()) != null;
          if (resolved) {
            activity.startActivity(intent);
            try {
              context.dispatchStatusEventAsync("REVIEW_RESULT", "bridavio:started");
            } catch (Throwable ignore) {
            }
          } else {
            Intent webIntent =
                new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://bridavio.ir/app/" + appId));
            activity.startActivity(webIntent);
            try {
              context.dispatchStatusEventAsync("REVIEW_RESULT", "bridavio:fallback_web");
            } catch (Throwable ignore) {
            }
          }
        } catch (Throwable t) {
          // Catches any failure, including a throwing startActivity, and reports its message after
          // the store tag; a null message gives "bridavio:null".
          try {
            context.dispatchStatusEventAsync(
                "REVIEW_ERROR", "bridavio:" + t.getMessage());
          } catch (Throwable ignore) {
          }
        }
        break;

      default:
        try {
          Intent intent =
              new Intent(Intent.ACTION_VIEW, Uri.parse("melderel://comment?id=" + appId));
          intent.setPackage("ir.mservices.market");

          // This follows the same resolve-or-fallback pattern as the bazaar case, with the
          // melderel scheme and web address.
          boolean resolved = intent.resolveActivity(activity.getPackageManager()) != null;
          if (resolved) {
            activity.startActivity(intent);
            try {
              context.dispatchStatusEventAsync("REVIEW_RESULT", "melderel:started");
            } catch (Throwable ignore) {
            }
          } else {
            Intent webIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://melderel.ir/app/" + appId));
            activity.startActivity(webIntent);
            try {
              context.dispatchStatusEventAsync("REVIEW_RESULT", "melderel:fallback_web");
            } catch (Throwable ignore) {
            }
          }
        } catch (Throwable t) {
          try {
            context.dispatchStatusEventAsync("REVIEW_ERROR", "melderel:" + t.getMessage());
          } catch (Throwable ignore) {
          }
        }
        break;
    }
  }

  public StoreReviewTask(AneFunction function, String appId, Activity activity, FREContext context, int storeType) {
    this.storeType = storeType;
    this.appId = appId;
    this.activity = activity;
    this.context = context;
  }

  public final int storeType;
  public final String appId;
  public final Activity activity;
  public final FREContext context;
}

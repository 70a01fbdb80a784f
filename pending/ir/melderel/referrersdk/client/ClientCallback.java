/*
 * Packs four small callbacks into one PageChangeAction: kind picks the branch in invoke, and first
 * and second carry the two objects that branch needs, cast only when invoke runs. Kinds 0 and 1
 * pass a connection result to the client's static handlers, kind 2 cancels a queued task, and
 * every other kind writes a key to preferences.
 */
package ir.melderel.referrersdk.client;

import tasks.Task;

import ir.melderel.referrersdk.aidl.AidlReferrerConnection;
import ir.melderel.referrersdk.broadcast.BroadcastReferrerConnection;

import kotlin.Unit;

import callback.PageChangeAction;

import prefs.PrefsEditor;

import handler.HandlerHolder;

import settings.PrefsHolder;

/**
 * Shared callback implementation; {@code kind} selects which action runs on invoke.
 */
public final class ClientCallback implements PageChangeAction {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Argument order is (first, kind, second); if first or second does not match the types that
     * kind's branch casts to, ClassCastException is thrown only when invoke runs, not here.
     */
    public ClientCallback(Object obj, int i7, Object obj2) {
        this.kind = i7;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return MelderelReferrerClientImpl.onBroadcastConnectionResult((MelderelReferrerClientImpl) this.first, (BroadcastReferrerConnection) this.second, (Integer) obj);
            case 1:
                return MelderelReferrerClientImpl.onAidlConnectionResult((MelderelReferrerClientImpl) this.first, (AidlReferrerConnection) this.second, (Integer) obj);
            case 2:
                HandlerHolder holder = (HandlerHolder) this.first;
                Task action = (Task) this.second;
                Throwable sinkError = (Throwable) obj;
                holder.handler.removeCallbacks(action);
                return Unit.INSTANCE;
            default:
                PrefsHolder prefsHolder = (PrefsHolder) this.first;
                String key = (String) this.second;
                PrefsEditor modify = (PrefsEditor) obj;
                // The editor gets the key before store is called, so store receives it already
                // holding the value.
                modify.put(PrefsHolder.PREF_KEY, key);
                prefsHolder.store(modify, key);
                return null;
        }
    }
}

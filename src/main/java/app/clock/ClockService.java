/*
 * Measures the device clock's offset against a list of time servers over SNTP and stores the
 * latest result. sync tries the hosts in order through queryOffset, which sends one UDP packet and
 * converts its timestamps with writeTimestamp and readTimestamp. The first offset found is stored
 * with the wall-clock and elapsed-realtime of that moment.
 */
package app.clock;

import android.os.SystemClock;

import app.core.VariantHolder;
import app.core2.PrefsHolder;
import app.storage.StoreWrapper;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;

/**
 * Keeps the device clock's offset against NTP time servers. The last sync is cached in the store
 * of cache under clock_cached_current_time, clock_cached_elapsed_time and clock_cached_offset.
 */
public final class ClockService {
    /**
     * Seconds from the NTP epoch of 1900 to the Unix epoch of 1970.
     */
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    public final AtomicReference<ClockState> state = new AtomicReference<>(ClockState.IDLE);
    public final VariantHolder cache;
    public final Lazy hosts;
    public final long syncInterval;
    public final long cacheValidity;
    public final AtomicLong lastSyncAttempt;

    /** hosts gives the NTP host names; intervals are in ms. */
    public ClockService(VariantHolder cache, Lazy hosts, long syncInterval, long cacheValidity) {
        this.cache = cache;
        this.hosts = hosts;
        this.syncInterval = syncInterval;
        this.cacheValidity = cacheValidity;
        // Starts at minus syncInterval, so any elapsedRealtime reading already lies at least
        // syncInterval past it.
        this.lastSyncAttempt = new AtomicLong(-syncInterval);
    }

    /** Asks the hosts in order until one answers, and caches the offset it gives. */
    public void sync() {
        // This is an atomic claim: a caller arriving while a sync runs, or after the state became
        // STOPPED, returns without querying.
        if (!state.compareAndSet(ClockState.IDLE, ClockState.SYNCING)) {
            return;
        }
        lastSyncAttempt.set(SystemClock.elapsedRealtime());
        try {
            // A null offset moves on to the next host; if none answer, the cache keeps its old
            // values.
            for (Object host : (List) hosts.getValue()) {
                Long offset = queryOffset((String) host);
                if (offset != null) {
                    synchronized (cache) {
                        PrefsHolder store = ((StoreWrapper) cache.value).store;
                        store.putLong(System.currentTimeMillis(), "clock_cached_current_time");
                        store.putLong(SystemClock.elapsedRealtime(), "clock_cached_elapsed_time");
                        store.putLong(offset, "clock_cached_offset");
                    }
                    return;
                }
            }
        } finally {
            // Resets only SYNCING, so a STOPPED set meanwhile stays.
            state.compareAndSet(ClockState.SYNCING, ClockState.IDLE);
        }
    }

    /** One SNTP request (RFC 4330); the server's offset against this device in ms, or null. */
    private static Long queryOffset(String host) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(5000);
            byte[] buffer = new byte[48];
            buffer[0] = 0x1B;
            long requestTime = System.currentTimeMillis();
            // The request time goes in the transmit field; the server echoes it back as originate,
            // read at 24.
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host), 123));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            long originate = readTimestamp(buffer, 24);
            long receive = readTimestamp(buffer, 32);
            long transmit = readTimestamp(buffer, 40);
            // A zero transmit timestamp carries no server time, so the reply is dropped.
            if (transmit == 0L) {
                return null;
            }
            // For example, originate 1000, receive 1600, transmit 1610 and reply at 1020 give (600
            // + 590) / 2 = 595 ms, the server being ahead.
            return ((receive - originate) + (transmit - responseTime)) / 2;
        } catch (Exception e) {
            return null;
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0L;
        long fraction = 0L;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xFF);
        }
        // An all-zero field reads as 0, which the transmit check above tests for.
        if (seconds == 0L && fraction == 0L) {
            return 0L;
        }
        // The fraction is in units of 2^-32 s, so 0x80000000 gives 500 ms.
        return (seconds - NTP_EPOCH_OFFSET) * 1000L + fraction * 1000L / 0x100000000L;
    }

    private static void writeTimestamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + NTP_EPOCH_OFFSET;
        // For example, time 1500 gives seconds 1 plus the epoch offset and fraction 0x80000000;
        // the loop stores both big-endian.
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) seconds;
            buffer[offset + 4 + i] = (byte) fraction;
            seconds >>= 8;
            fraction >>= 8;
        }
    }
}

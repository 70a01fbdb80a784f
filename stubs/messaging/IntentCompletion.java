package messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the messaging service's handled-intent bookkeeping: finished intents are kept.
 */
public final class IntentCompletion {
    public static final List<Intent> finished = new ArrayList<>();

    private IntentCompletion() {
    }

    public static synchronized void finish(Intent intent) {
        finished.add(intent);
    }
}

package adapters;

import impression.ImpressionReporter;

/** The listener an adapter reports a shown ad's events to: how it ended, closed or failed. */
public interface AdShowListener extends ImpressionReporter {
}

package seeking;

import androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Finds where a timestamp lies in a stream for a binary-search seek, as media3's own (protected)
 * TimestampSeeker does.
 */
public interface TimestampLocator {

    TimestampSearchResult searchForTimestamp(ExtractorInput input, long timestamp) throws IOException;

    void onSearchFinished();
}

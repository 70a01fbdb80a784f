/*
 * A static helper that returns the app's no-backup files directory through ContextCompat.
 */
package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

public final class FileLocations {
    private FileLocations() {
    }

    public static File noBackupFilesDir(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }
}

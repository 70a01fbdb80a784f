/*
 * Accepts a file only when DeviceUtils.isCpuDirectory returns true for it.
 */
package app.sdk.dispatch;

import io.elbevia.sdk.core.internal.DeviceUtils;

import java.io.File;
import java.io.FileFilter;

public final class FileValidityFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        return DeviceUtils.INSTANCE.isCpuDirectory(file);
    }
}

package app.text;

import android.content.Context;
import android.content.pm.PackageManager;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import errors.ErrorReporter;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Whether the app's manifest asks for the permission; an unknown package asks for none. */
    public static boolean isPermissionDeclared(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                for (String name : requested) {
                    if (permission.equals(name)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    /** The text after the last dot of the name, or "" when it has none. */
    public static String extensionOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    /** The string argument at index; a missing or null one is rejected. */
    public static String requiredString(FREObject[] args, int index, String name) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        String value = null;
        if (args != null && args.length > index && args[index] != null) {
            value = args[index].getAsString();
        }
        if (value == null) {
            ErrorReporter.rejectArgument("Missing argument: " + name);
        }
        return value;
    }

    /** The string argument at index, or fallback when it is missing or null. */
    public static String optionalString(FREObject[] args, int index, String fallback) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (args == null || args.length <= index || args[index] == null) {
            return fallback;
        }
        String value = args[index].getAsString();
        return value == null ? fallback : value;
    }

    /** The boolean argument at index; a missing one is rejected. */
    public static boolean requiredBoolean(FREObject[] args, int index, String name) throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (args == null || args.length <= index || args[index] == null) {
            ErrorReporter.rejectArgument("Missing argument: " + name);
        }
        return args[index].getAsBool();
    }
}

// Stand-in for pub.devrel.easypermissions.EasyPermissions (1.3.0).
// Asks the host for permissions and, once all of a request's permissions are granted, runs the
// receiver's @AfterPermissionGranted method for that request code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;

public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The rationale argument is ignored in this stub (here and in the Fragment overload); the real
     * library shows it in a dialog first when the user has denied before.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            notifyAlreadyGranted(host, requestCode, perms);
        } else {
            ActivityCompat.requestPermissions(host, perms, requestCode);
        }
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host.requireContext(), perms)) {
            notifyAlreadyGranted(host, requestCode, perms);
        } else {
            host.requestPermissions(perms, requestCode);
        }
    }

    private static void notifyAlreadyGranted(Object host, int requestCode, String[] perms) {
        int[] results = new int[perms.length];
        onRequestPermissionsResult(requestCode, perms, results, host);
    }

    /** Runs each receiver's @AfterPermissionGranted method for requestCode when every permission was granted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        // Unlike the library, this stub never calls onPermissionsGranted or onPermissionsDenied on
        // receivers implementing PermissionCallbacks; it only runs annotated methods.
        if (permissions.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        for (Object receiver : receivers) {
            runAnnotatedMethods(receiver, requestCode);
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Cannot run " + method.getName(), e);
                    }
                }
            }
        }
    }
}

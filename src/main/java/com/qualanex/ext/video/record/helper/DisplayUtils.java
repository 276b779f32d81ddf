/*
 * Stateless helpers for screen metrics and small numeric tasks: dp to pixel conversion, the screen
 * size in pixels, the minimum or maximum of boxed integers, the distance between two points, and
 * conversion between degrees and radians.
 */
package com.qualanex.ext.video.record.helper;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }


    public static int minOf(Integer... integers) {
        // Arrays.asList is a view over the varargs array, so sorting reorders that array. No
        // arguments makes get(0) throw, and a null element makes the sort throw.
        List<Integer> ints = Arrays.asList(integers);
        Collections.sort(ints);
        return ints.get(0);
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }

    public static int maxOf(Integer... integers) {
        List<Integer> ints = Arrays.asList(integers);
        Collections.sort(ints);
        // After the ascending sort the last element is the largest; no arguments makes the index
        // -1, which throws.
        return ints.get(ints.size() - 1);
    }

    public static float distance(PointF startPoint, PointF endPoint) {
        float x = endPoint.x - startPoint.x;
        float y = endPoint.y - startPoint.y;
        // The Euclidean distance: from (0,0) to (3,4) the result is 5.
        return (float) Math.sqrt(x * x + y * y);
    }

    public static double degToRad(double deg) {
        return deg * Math.PI / 180.0;
    }

    public static double radToDeg(double rad) {
        return rad * 180.0 / Math.PI;
    }
}

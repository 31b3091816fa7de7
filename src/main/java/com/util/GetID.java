/*
 * Looks up Android resource ids at runtime from a name string, within the calling context's own
 * package. Each public method fixes one resource type and passes the name to getResId, which asks
 * Resources.getIdentifier and then runs the result through check. A name that matches nothing
 * yields 0; that is logged as an error through Logger and still returned to the caller.
 */
package com.util;

import android.content.Context;
import android.content.res.Resources;

public final class GetID {

    public static final int getId(Context context, String name) {
        return getResId(context, name,"id");
    }

    public static int getString(Context context, String name) {
        return getResId(context, name,"string");
    }

    public static int getColor(Context context, String name) {
        return getResId(context, name,"color");
    }

    public static int getDrawable(Context context, String name) {
        return getResId(context, name,"drawable");
    }

    public static int getIdLayout(Context context, String name) {
        return getResId(context, name,"layout");
    }

    public static int getDimen(Context context, String name) {
        return getResId(context, name,"dimen");
    }

    public static int getStyle(Context context, String name) {
        return getResId(context, name,"style");
    }

    public static int getRaw(Context context, String name) {
        return getResId(context, name,"raw");
    }

    public static int getAnim(Context context, String name) {
        return getResId(context, name,"anim");
    }

    public static int getXml(Context context, String name) {
        return getResId(context, name,"xml");
    }

    /**
     * Resolution uses the context's package name, so getColor(ctx, "bg") searches for type
     * "color", name "bg" in that package only.
     */
    private static int getResId(Context context, String name, String type) {
        Resources r = context.getResources();
        String packageName = context.getPackageName();
        int i = r.getIdentifier(name, type, packageName);
        return check(name, type, i);
    }

    /**
     * A 0 from getIdentifier means no match; the value is returned unchanged either way, so
     * callers must test for 0 themselves.
     */
    private static int check(String name, String type, int i) {
        if (i == 0) {
            Logger.logError(GetID.class, "resource " + name + ", type " + type + " undefined.");
        }
        return i;
    }
}

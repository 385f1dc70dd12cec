// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.tools.StringUtils): compound drawable helper.
package com.luck.picture.lib.tools;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public final class StringUtils {
    private StringUtils() {
    }

    /** Puts drawable at its own size on side index (0 left, 1 top, 2 right, 3 bottom), clearing the others. */
    public static void modifyTextViewDrawable(TextView textView, Drawable drawable, int index) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable[] sides = new Drawable[4];
        sides[index] = drawable;
        textView.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }
}

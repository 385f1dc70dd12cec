// Stand-in for the X5 engine's document reader (com.tencent.smtt.sdk.TbsReaderView): it does not
// render documents; it shows the path of the file it was asked to open.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    /** No reader actions happen here, so the callback is never called. */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Every file type is accepted. */
    public boolean preOpen(String fileExtension, boolean downloadIfMissing) {
        return true;
    }

    /** Shows the "filePath" value of the bundle as text. */
    public void openFile(Bundle params) {
        TextView text = new TextView(getContext());
        text.setText(params.getString("filePath"));
        removeAllViews();
        addView(text);
    }

    public void onStop() {
    }
}

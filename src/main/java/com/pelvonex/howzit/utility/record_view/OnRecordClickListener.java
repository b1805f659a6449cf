package com.pelvonex.howzit.utility.record_view;

import android.view.View;

/**
 * A plain tap on a RecordButton that is not listening for a record hold (the send mode).
 */
public interface OnRecordClickListener {
    void onClick(View v);
}

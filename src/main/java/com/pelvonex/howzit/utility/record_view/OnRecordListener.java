package com.pelvonex.howzit.utility.record_view;

/**
 * What a RecordView tells while the record button is held: the hold started, was slid away to
 * cancel, was released after recordTime ms, or was released before a second had passed.
 */
public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}

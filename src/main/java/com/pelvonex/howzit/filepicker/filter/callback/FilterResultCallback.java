/*
 * Receives a filter's result as a list of Directory objects typed by the same BaseFile subtype T.
 */
package com.pelvonex.howzit.filepicker.filter.callback;

import com.pelvonex.howzit.filepicker.filter.entity.BaseFile;
import com.pelvonex.howzit.filepicker.filter.entity.Directory;

import java.util.List;

public interface FilterResultCallback<T extends BaseFile> {
    void onResult(List<Directory<T>> directories);
}

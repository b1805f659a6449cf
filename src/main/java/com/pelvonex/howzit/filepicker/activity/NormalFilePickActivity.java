package com.pelvonex.howzit.filepicker.activity;

import com.pelvonex.howzit.filepicker.filter.FileFilter;
import com.pelvonex.howzit.filepicker.filter.entity.NormalFile;

/**
 * Lists the device's documents whose names end in one of the "Suffix" extras (e.g. "pdf") and
 * returns the picked ones as a ParcelableArrayList under "ResultPickFILE".
 */
public class NormalFilePickActivity extends BaseFilePickActivity<NormalFile> {

    @Override
    protected void loadFiles() {
        String[] suffix = getIntent().getStringArrayExtra("Suffix");
        FileFilter.getFiles(this, suffix != null ? suffix : new String[0]);
    }

    @Override
    protected String getResultKey() {
        return "ResultPickFILE";
    }
}

/*
 * Groups found files under one folder; FileFilter fills it and the picker reads from it.
 */
package com.pelvonex.howzit.filepicker.filter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One folder and the picked-type files found in it.
 */
public class Directory<T extends BaseFile> {
    private String name;
    private String path;
    private List<T> files = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the live list, not a copy; the picker inserts recorded videos into it directly.
     */
    public List<T> getFiles() {
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }
}

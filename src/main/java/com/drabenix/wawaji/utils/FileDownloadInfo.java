/*
 * Carries a download's name, target file, size and checksum, all fixed at construction. The url is
 * added afterwards through setUrl, and getUrl returns null until then.
 */
package com.drabenix.wawaji.utils;

import java.io.File;

public class FileDownloadInfo {
    private String name;
    private File file;
    private String url;

    /**
     * size and checksum are stored exactly as given, and nothing here compares them with the file.
     */
    private long size;
    private String checksum;

    public FileDownloadInfo(String name, File file, long size, String checksum) {
        this.name = name;
        this.file = file;
        this.size = size;
        this.checksum = checksum;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public String getChecksum() {
        return checksum;
    }

    public File getFile() {
        return file;
    }

    public String getUrl() {
        return url;
    }
}

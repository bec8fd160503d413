package com.elritec.socialcontactliveapp.bean;

/**
 * An uploaded file: the URL the server serves it at.
 */
public class UpFile {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

package com.dalterix.dravirex.sync.pojo;

/**
 * One file of the server's content list.
 */
public class S3ContentPojo {

    private String fileName;

    public String getFileName() {
        return fileName;
    }
}

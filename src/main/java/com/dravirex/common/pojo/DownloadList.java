package com.dravirex.common.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The files still to download. Serializable so it can be handed to the download service in an
 * intent.
 */
public class DownloadList implements Serializable {

    private ArrayList<DownloadItemPojo> list;

    public DownloadList(ArrayList<DownloadItemPojo> list) {
        this.list = list;
    }

    public ArrayList<DownloadItemPojo> getList() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}

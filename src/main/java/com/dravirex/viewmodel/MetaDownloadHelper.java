package com.dravirex.viewmodel;

import com.dravirex.data.network.SyncDataUtility;

/**
 * Meta data download for MetaDownloadService.
 */
public class MetaDownloadHelper {

    private SyncDataUtility syncDataUtility;

    public MetaDownloadHelper(SyncDataUtility syncDataUtility) {
        this.syncDataUtility = syncDataUtility;
    }

    /**
     * Blocks on the network and reports through a sticky MetaDataDownloadEvent; see
     * SyncDataUtility.startDownload.
     */
    public void startDownload(boolean forceSync) {
        syncDataUtility.startDownload(forceSync);
    }
}

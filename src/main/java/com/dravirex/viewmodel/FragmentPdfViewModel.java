/*
 * Downloads a PDF by its URL through the injected FileLoaderBuilder and reports progress through
 * pdfLoadStatus as start, success or failed codes. On success the loaded File is kept for
 * getPdfFile.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.krishna.fileloader.builder.FileLoaderBuilder;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.dravirex.common.Constants;
import com.dravirex.viewmodel.pojo.ContentPdfPojo;

import java.io.File;

public class FragmentPdfViewModel extends ViewModel {
    private MutableLiveData<Integer> pdfLoadStatus = new MutableLiveData<>();
    private FileLoaderBuilder fileLoaderBuilder;
    private File pdfFile;

    public FragmentPdfViewModel(FileLoaderBuilder fileLoaderBuilder) {
        this.fileLoaderBuilder = fileLoaderBuilder;
    }

    public void start(ContentPdfPojo pdfData) {
        // Start is set before the load begins, so observers see it before any result.
        pdfLoadStatus.setValue(Constants.PDF_DOWNLOAD_START);
        fileLoaderBuilder.load(pdfData.getUrl()).fromDirectory("pdf", 1).asFile(new FileRequestListener<File>() {
            @Override
            public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                // The file is stored before the success status, so an observer that reacts by
                // calling getPdfFile gets the new file.
                pdfFile = response.getBody();
                pdfLoadStatus.setValue(Constants.PDF_DOWNLOAD_SUCCESS);
            }

            @Override
            public void onError(FileLoadRequest request, Throwable t) {
                // On failure pdfFile keeps its previous value.
                pdfLoadStatus.setValue(Constants.PDF_DOWNLOAD_FAILED);
            }
        });
    }

    public MutableLiveData<Integer> getPdfLoadStatus() {
        return pdfLoadStatus;
    }

    /**
     * Null until the first successful load.
     */
    public File getPdfFile() {
        return pdfFile;
    }
}

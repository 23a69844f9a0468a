package com.dalterix.dravirex.sync.pojo;

import java.util.List;

/**
 * The server's content files by kind, compared with the local files by
 * DbUtil.deleteUnUsedContents. A null list means the kind was not sent.
 */
public class ALLS3ContentPojo {

    private List<S3ContentPojo> pdfPdfs;
    private List<S3ContentPojo> posters;
    private List<S3ContentPojo> quizJsons;
    private List<S3ContentPojo> quizImages;
    private List<S3ContentPojo> subTopics;

    public List<S3ContentPojo> getPdfPdfs() {
        return pdfPdfs;
    }

    public List<S3ContentPojo> getPosters() {
        return posters;
    }

    public List<S3ContentPojo> getQuizJsons() {
        return quizJsons;
    }

    public List<S3ContentPojo> getQuizImages() {
        return quizImages;
    }

    public List<S3ContentPojo> getSubTopics() {
        return subTopics;
    }
}

/*
 * Keeps downloaded content in step with a server content list, and maps download content types to
 * storage folders. deleteUnUsedContents walks each category, rebuilds one shared name set for it
 * with createContentSet, and passes that set with the category's local files to deleteUnusedFile,
 * which removes every file whose name is absent.
 */
package com.dalterix.dravirex.util;

import android.content.Context;

import com.dalterix.dravirex.sync.pojo.ALLS3ContentPojo;
import com.dalterix.dravirex.sync.pojo.S3ContentPojo;
import com.dravirex.common.pojo.DownloadItemPojo;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtil {

    private static final String TAG = "DbUtil";

    /**
     * A null category is skipped and its files are left alone, but an empty list deletes every
     * file in that category's folder.
     */
    private static void deleteUnUsedContents(Context context, ALLS3ContentPojo s3ContentPojoList) {

        Set<String> contentSet = new HashSet<>();
        File[] files;

        if (s3ContentPojoList.getPdfPdfs() != null) {
            createContentSet(s3ContentPojoList.getPdfPdfs(), contentSet);
            files = FileManager.getAllPdfs(context);
            deleteUnusedFile(contentSet, files);

        }

        if (s3ContentPojoList.getPosters() != null) {
            createContentSet(s3ContentPojoList.getPosters(), contentSet);
            files = FileManager.getAllPosters(context);
            deleteUnusedFile(contentSet, files);
        }

        if (s3ContentPojoList.getQuizJsons() != null) {
            createContentSet(s3ContentPojoList.getQuizJsons(), contentSet);
            files = FileManager.getAllQuizJsons(context);
            deleteUnusedFile(contentSet, files);
        }
        if (s3ContentPojoList.getQuizImages() != null) {
            createContentSet(s3ContentPojoList.getQuizImages(), contentSet);
            files = FileManager.getAllQuizimages(context);
            deleteUnusedFile(contentSet, files);
        }
        if (s3ContentPojoList.getSubTopics() != null) {
            createContentSet(s3ContentPojoList.getSubTopics(), contentSet);
            files = FileManager.getAllSubTopicsImages(context);
            deleteUnusedFile(contentSet, files);
        }

    }

    private static void deleteUnusedFile(Set<String> contentSet, File[] files) {
        if (files != null)
            for (File f : files) {
                if (!contentSet.contains(f.getName())) {
                    // The result of delete is ignored, so a file that cannot be removed stays
                    // without notice.
                    f.delete();
                }
            }
    }

    private static void createContentSet(List<S3ContentPojo> contentList, Set<String> contentSet) {

        // The set is reused across categories, so it is cleared first; otherwise names from an
        // earlier category would also protect files in later folders.
        contentSet.clear();
        for (S3ContentPojo pojo : contentList) {
            contentSet.add(pojo.getFileName());
        }
    }


    /**
     * Maps a download content type to its relative folder path, or returns null for any type not
     * listed, so callers must handle null.
     */
    public static String getDownloadDirForContentType(int contentType) {
        switch (contentType) {

            case DownloadItemPojo.DOWNLOAD_PDF:
                return "pdf";
            case DownloadItemPojo.DOWNLOAD_POSTER:
                return "poster";
            case DownloadItemPojo.DOWNLOAD_SUB_TOPIC_IMAGES:
                return "sub_topics";
            case DownloadItemPojo.DOWNLOAD_QUIZ_JSON:
                return "quiz/json";
            case DownloadItemPojo.DOWNLOAD_QUIZ_IMAGE:
                return "quiz/image/";
            case DownloadItemPojo.DOWNLOAD_ACTIVE_CONTENT_IMAGE:
                return "active_content";
            default:
                return null;
        }
    }


}

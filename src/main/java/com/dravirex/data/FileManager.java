/*
 * Decides which content files need downloading and where each one lives on device storage. Every
 * path helper resolves a file name inside a named subdirectory of the app's internal files
 * directory and creates that subdirectory on first use. getContentDownloadList reads image and PDF
 * urls from the content database and derives a file name from each url's last path segment. It
 * queues only those whose local copy is missing or empty. getDownloadDirForContentType maps the
 * same kind codes back to directory names, and shouldDownloadFile compares a server timestamp with
 * a file's modification time.
 */
package com.dravirex.data;

import android.content.Context;
import android.text.TextUtils;

import com.dravirex.common.pojo.DownloadItemPojo;
import com.dravirex.common.pojo.DownloadList;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.model.MetaActiveContent;
import com.dravirex.data.model.MetaContentPdf;
import com.dravirex.data.model.MetaContentPosters;
import com.dravirex.data.model.MetaSubTopic;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileManager {
    public static final String DIR_POSTER = "poster";
    public static final String DIR_PDF = "pdf";
    /**
     * Directory names are relative to context.getFilesDir() through getInternalDir; both quiz
     * folders nest under one shared quiz folder.
     */
    private final String DIR_QUIZ = "quiz";
    public final String DIR_QUIZ_JSON = DIR_QUIZ + "/json";
    public final String DIR_QUIZ_IMAGE = DIR_QUIZ + "/image/";
    public final String DIR_SUB_TOPICS_IMAGE = "sub_topics";
    public final String DIR_ACTIVE_CONTENT = "active_content";
    private Context context;


    public FileManager(Context context) {
        this.context = context;
    }

    /**
     * A missing file always needs downloading; an existing one only when the parsed timestamp is
     * later than its last-modified time in ms. An unparseable string yields 0, so an existing file
     * is then kept.
     */
    public boolean shouldDownloadFile(File file, String timeStampStr) {
        boolean shouldDownload = false;
        if (!file.exists()) {
            shouldDownload = true;
        } else {
            // Convert the given timestamp to ms
            long timeStamp = getTimeStampFromDateString(timeStampStr);
            if (timeStamp > file.lastModified()) {
                shouldDownload = true;
            }
        }
        return shouldDownload;
    }

    /**
     * Parses with the device's default time zone and locale, since the pattern carries no zone; on
     * a ParseException the stack trace is printed and 0 is returned.
     */
    public long getTimeStampFromDateString (String dateString) {
        long timeStamp = 0;
        String format = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date date = dateFormat.parse(dateString);
            timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    public File getFilePathForQuizJson(String url) {
        File dir = getInternalDir(DIR_QUIZ_JSON);
        // Returns the path only: the directory exists afterwards, but the file itself is not
        // created.
        return new File(dir, url);
    }

    public File getFilePathForQuizImage(String url) {
        File dir = getInternalDir(DIR_QUIZ_IMAGE);
        return new File(dir, url);
    }

    public File getFilePathForSubTopicsImage(String url) {
        File dir = getInternalDir(DIR_SUB_TOPICS_IMAGE);
        return new File(dir, url);
    }

    public File getFilePathForPdf(String url) {
        File dir = getInternalDir(DIR_PDF);
        return new File(dir, url);
    }

    public File getFilePathForPoster(String url) {
        File dir = getInternalDir(DIR_POSTER);
        return new File(dir, url);
    }

    /**
     * mkdirs also creates any missing parent, so nested names such as the quiz JSON folder work on
     * the first call.
     */
    private File getInternalDir(String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File[] getAllPdfs(Context context) {
        File pdfDir = getInternalDir(DIR_PDF);
        // listFiles returns the directory's entries, or null if the directory cannot be read.
        return pdfDir.listFiles();
    }

    public File[] getAllPosters(Context context) {
        File posterDir = getInternalDir(DIR_POSTER);
        return posterDir.listFiles();
    }

    public File[] getAllQuizJsons(Context context) {
        File quizJsonDir = getInternalDir(DIR_QUIZ_JSON);
        return quizJsonDir.listFiles();
    }

    public File[] getAllQuizimages(Context context) {
        File quiDir = getInternalDir(DIR_QUIZ_IMAGE);
        return quiDir.listFiles();
    }

    public File[] getAllSubTopicsImages(Context context) {
        File subTopicsDir = getInternalDir(DIR_SUB_TOPICS_IMAGE);
        return subTopicsDir.listFiles();
    }

    public String getFileNameFromUrl(String urlString) {
        String fileName = null;
        try {
            URL url = new URL(urlString);
            String path = url.getPath(); // remove the url parameters (anything that is after '?')
            if (path != null) {
                // Example: a path "/media/a/pic.png" (getPath has already dropped any query)
                // splits into "", "media", "a", "pic.png", giving "pic.png". A path ending in "/"
                // loses its trailing empty segment in split, so the last entry is a folder name,
                // which without a dot gives null. A malformed url also gives null.
                String[] pathSegments = path.split("/");
                if (pathSegments.length > 0) {
                    String lastPathSegment = pathSegments[pathSegments.length - 1];
                    if (isValidFileName(lastPathSegment)) {
                        fileName = lastPathSegment;
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    public boolean isValidFileName(String fileName) {
        // Matches any whole string containing at least one dot, so "a.b", ".x" and "x." pass while
        // "readme" fails.
        String REGEX = ".*\\..*"; // a valid file name consists of a name and an extension separated by a dot
        Pattern pattern = Pattern.compile(REGEX);
        Matcher matcher = pattern.matcher(fileName);
        return matcher.matches();
    }

    // Active Content files

    public File getFilePathForActiveContentImage(String url) {
        File dir = getInternalDir(DIR_ACTIVE_CONTENT);
        return new File(dir, url);
    }

    /**
     * Builds the queue in a fixed order: active content images, sub-topic images, PDFs, then
     * posters; quiz files are not gathered here. Urls without a usable file name are skipped. Each
     * kept item carries the derived name, the full url and its kind, and this method does no
     * de-duplication.
     */
    public DownloadList getContentDownloadList(ContentDbHandler db) {
        ArrayList<DownloadItemPojo> downloadItems = new ArrayList<>();

        // Active Content Images
        for (String url : MetaActiveContent.getAllImagesToDownload(db)) {
            String fileName = getFileNameFromUrl(url);
            if (!TextUtils.isEmpty(fileName)) {
                File file = getFilePathForActiveContentImage(fileName);
                // A zero-length file counts as missing, so an empty placeholder is fetched again;
                // any non-empty file is kept whatever its size.
                if (!file.exists() || file.length() == 0) {
                    // File is not present or is only a skeleton -> needs to be downloaded
                    DownloadItemPojo item = new DownloadItemPojo(fileName, url, DownloadItemPojo.DOWNLOAD_ACTIVE_CONTENT_IMAGE);
                    downloadItems.add(item);
                }
            }
        }

        // Sub-topic images
        for (String url : MetaSubTopic.getAllImagesToDownload(db)) {
            String fileName = getFileNameFromUrl(url);
            if (!TextUtils.isEmpty(fileName)) {
                File file = getFilePathForSubTopicsImage(fileName);
                if (!file.exists() || file.length() == 0) {
                    // File is not present or is only a skeleton -> needs to be downloaded
                    DownloadItemPojo item = new DownloadItemPojo(fileName, url, DownloadItemPojo.DOWNLOAD_SUB_TOPIC_IMAGES);
                    downloadItems.add(item);
                }
            }
        }

        // PDFs
        for (String url : MetaContentPdf.getAllPdfsToDownload(db)) {
            String fileName = getFileNameFromUrl(url);
            if (!TextUtils.isEmpty(fileName)) {
                File file = getFilePathForPdf(fileName);
                if (!file.exists() || file.length() == 0) {
                    // File is not present or is only a skeleton -> needs to be downloaded
                    DownloadItemPojo item = new DownloadItemPojo(fileName, url, DownloadItemPojo.DOWNLOAD_PDF);
                    downloadItems.add(item);
                }
            }
        }

        // Posters
        for (String url : MetaContentPosters.getAllImagesToDownload(db)) {
            String fileName = getFileNameFromUrl(url);
            if (!TextUtils.isEmpty(fileName)) {
                File file = getFilePathForPoster(fileName);
                if (!file.exists() || file.length() == 0) {
                    // File is not present or is only a skeleton -> needs to be downloaded
                    DownloadItemPojo item = new DownloadItemPojo(fileName, url, DownloadItemPojo.DOWNLOAD_POSTER);
                    downloadItems.add(item);
                }
            }
        }
        return new DownloadList(downloadItems);
    }

    /**
     * Reverse of the path helpers: returns the relative directory for a kind code, e.g.
     * DOWNLOAD_PDF (1) gives "pdf". DOWNLOAD_THUMBNAIL (0) and any unknown code return null, which
     * callers must handle.
     */
    public String getDownloadDirForContentType(int contentType) {
        switch (contentType) {
            case DownloadItemPojo.DOWNLOAD_ACTIVE_CONTENT_IMAGE:
                return this.DIR_ACTIVE_CONTENT;
            case DownloadItemPojo.DOWNLOAD_SUB_TOPIC_IMAGES:
                return this.DIR_SUB_TOPICS_IMAGE;
            case DownloadItemPojo.DOWNLOAD_POSTER:
                return DIR_POSTER;
            case DownloadItemPojo.DOWNLOAD_PDF:
                return DIR_PDF;
            case DownloadItemPojo.DOWNLOAD_QUIZ_JSON:
                return this.DIR_QUIZ_JSON;
            case DownloadItemPojo.DOWNLOAD_QUIZ_IMAGE:
                return this.DIR_QUIZ_IMAGE;
            default:
                return null;
        }
    }

}

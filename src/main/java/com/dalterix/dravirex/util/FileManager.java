/*
 * Maps downloaded content to fixed sub-folders under the app's internal files directory and
 * decides whether a file needs downloading again. Every path and list helper goes through
 * getInternalDir, which creates the folder on first use. shouldDownloadFile compares a server
 * timestamp string, parsed by getTimeStampFromDateString, with the local file's last-modified
 * time. getFileNameFromUrl derives a local file name from the last URL path segment, using
 * isValidFileName as its check.
 */
package com.dalterix.dravirex.util;

import android.content.Context;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileManager {

    public static final String DIR_PDF = "pdf";
    public static final String DIR_POSTER = "poster";
    public static final String DIR_QUIZ_JSON = "quiz/json";
    public static final String DIR_QUIZ_IMAGE = "quiz/image/";
    public static final String DIR_SUB_TOPICS_IMAGE = "sub_topics";
    public static final String DIR_ACTIVE_CONTENT = "active_content";
    private static final String DIR_QUIZ = "quiz";

    private FileManager() {
    }

    /**
     * True when the file is missing or the parsed time is later than its last-modified time. An
     * unparsable timestamp becomes 0, so an existing file is then never downloaded again.
     */
    public static boolean shouldDownloadFile(File file, String timestamp) {
        return !file.exists() || getTimeStampFromDateString(timestamp) > file.lastModified();
    }

    public static long getTimeStampFromDateString(String date) {
        long timestamp = 0;
        // The pattern has no zone, so the string is read in the device's default time zone. A new
        // formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date mDate = sdf.parse(date);
            timestamp = mDate.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static File getFilePathForQuizJson(Context context, String fileName) {
        return new File(getInternalDir(context, DIR_QUIZ_JSON), fileName);
    }

    public static File getFilePathForQuizImage(Context context, String fileName) {
        return new File(getInternalDir(context, DIR_QUIZ_IMAGE), fileName);
    }

    public static File getFilePathForSubTopicsImage(Context context, String fileName){
        return new File(getInternalDir(context, DIR_SUB_TOPICS_IMAGE), fileName);
    }

    public static File getFilePathForPdf(Context context, String fileName) {
        return new File(getInternalDir(context, DIR_PDF), fileName);
    }
    public static File getFilePathForPoster(Context context, String fileName) {
        return new File(getInternalDir(context, DIR_POSTER), fileName);
    }

    /**
     * Creates the folder and any missing parents under getFilesDir when absent, ignoring the
     * mkdirs result. A trailing slash in the name, as in the quiz image folder, does not change
     * the resulting File.
     */
    private static File getInternalDir(Context context, String dirName) {
        File file = new File(context.getFilesDir(), dirName);
        if (!file.exists())
            file.mkdirs();
        return file;
    }


    /**
     * The list helpers return listFiles directly, so the result can be null if the path cannot be
     * listed, and is empty for a fresh folder.
     */
    public static File[] getAllPdfs(Context context){
        return getInternalDir(context,DIR_PDF).listFiles();
    }

    public static File[] getAllPosters(Context context){
        return getInternalDir(context,DIR_POSTER).listFiles();
    }

    public static File[] getAllQuizJsons(Context context) {
        return getInternalDir(context, DIR_QUIZ_JSON).listFiles();
    }

    public static File[] getAllQuizimages(Context context) {
        return getInternalDir(context, DIR_QUIZ_IMAGE).listFiles();
    }

    public static File[] getAllSubTopicsImages(Context context) {
        return getInternalDir(context, DIR_SUB_TOPICS_IMAGE).listFiles();
    }

    /**
     * Returns the last path segment only if it contains a dot, otherwise null. Example:
     * "/a/b/file.pdf" gives "file.pdf", while "/a/" splits to "" and "a", and "a" has no dot, so
     * it gives null. A malformed URL also gives null.
     */
    public static String getFileNameFromUrl(String url){
        String fileName = null;
        try {
            URL urlObj = new URL(url);
            String urlPath = urlObj.getPath();
            if(urlPath!=null){
                String[] paths = urlPath.split("/");
                if(paths.length>0){
                    if(isValidFileName(paths[paths.length-1])){
                        fileName = paths[paths.length-1];
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return fileName;
    }

    /**
     * Matches any string with at least one dot anywhere, so "." or "a.b/c" also pass. It checks
     * only for a dot and nothing else.
     */
    public static boolean isValidFileName(String fileName){
        String regex = ".*\\..*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(fileName);

        // Check if the input string matches the pattern
        return matcher.matches();
    }

    public static File getFilePathForActiveContentImage(Context context, String fileName) {
        return new File(getInternalDir(context, DIR_ACTIVE_CONTENT), fileName);
    }
}

package com.dalterix.dravirex.content.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

/**
 * YouTube player fragment that initializes itself with the app's key; the host activity must
 * implement YouTubePlayer.OnInitializedListener, and it cues the video.
 */
public class YoutubePlayerFragment extends YouTubePlayerSupportFragment {

    /**
     * The same key as the speciality page's thumbnails.
     */
    public static String YOUTUBE_API_KEY = FragmentSpeciality.YOUTUBE_API_KEY;

    private static final String ARG_VIDEO_ID = "video_id";

    public static YoutubePlayerFragment newInstance(String videoId) {
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_ID, videoId);
        YoutubePlayerFragment fragment = new YoutubePlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(YOUTUBE_API_KEY, (YouTubePlayer.OnInitializedListener) getActivity());
    }
}

/*
 * Gson target for a leaderboard response: a status code plus a list of skills read from the JSON
 * key "ranks", each skill holding its ranked users.
 */
package com.dravirex.common.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaderboardPojo implements Serializable {
    @SerializedName("code")
    public int code;

    @SerializedName("ranks")
    public ArrayList<Skill> skills;

    public static class Skill implements Serializable {

        @SerializedName("skill_id")
        public int skillId;

        @SerializedName("users")
        public List<Users> users;

        public String skillName;
    }

    public static class Users implements Serializable {
        @SerializedName("user_name")
        public String userName;

        @SerializedName("score")
        public int score;

        @SerializedName("same_user")
        public int sameUser;

        @SerializedName("rank")
        public int rank;
    }

    public LeaderboardPojo() {
    }

    public LeaderboardPojo(int code, ArrayList<Skill> skills) {
        this.code = code;
        this.skills = skills;
    }
}

package com.dravirex.viewmodel.pojo;

/**
 * A skill of the performance page with the user's score in it, or no score (null) when the user
 * has none yet.
 */
public class SkillPojo {

    private String name;
    private UserSkillsPojo userSkillsPojo;

    public SkillPojo(String name, UserSkillsPojo userSkillsPojo) {
        this.name = name;
        this.userSkillsPojo = userSkillsPojo;
    }

    public String getName() {
        return name;
    }

    public UserSkillsPojo getUserSkillsPojo() {
        return userSkillsPojo;
    }

    /**
     * The user's value and percentile in a skill, and the most the skill can reach.
     */
    public static class UserSkillsPojo {

        private int value;
        private int maxAchievalbeValue;
        private double percentile;

        public UserSkillsPojo(int value, int maxAchievalbeValue, double percentile) {
            this.value = value;
            this.maxAchievalbeValue = maxAchievalbeValue;
            this.percentile = percentile;
        }

        public int getValue() {
            return value;
        }

        public int getMaxAchievalbeValue() {
            return maxAchievalbeValue;
        }

        public double getPercentile() {
            return percentile;
        }
    }
}

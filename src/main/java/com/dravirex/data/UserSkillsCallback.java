package com.dravirex.data;

import com.dravirex.data.model.UserSkills;

import java.util.List;

/**
 * Receives the user's skill scores, one entry per meta skill that has a user record.
 */
public interface UserSkillsCallback {
    void skill(List<UserSkills> userSkills);
}

/*
 * Holds one row filled through setters, with no logic. Only name and createdAt can be read back;
 * id and type are set but have no getters.
 */
package com.dravirex.viewmodel.pojo;

/**
 * One row of the last in-app notifications list on the settings screen.
 */
public class InAppNotificationView {

    private int id;
    private String name;
    private int type;
    private String createdAt;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}

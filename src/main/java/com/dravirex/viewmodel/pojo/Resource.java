package com.dravirex.viewmodel.pojo;

/**
 * A load status with the loaded data, if any. The status numbers are the caller's (for posters: 1
 * loading, 2 reloading, 3 loaded, 4 failed, 5 offline).
 */
public class Resource<T> {

    public int status;
    public T data;

    private Resource(int status, T data) {
        this.status = status;
        this.data = data;
    }

    public static <T> Resource<T> from(int status) {
        return new Resource<>(status, null);
    }

    public static <T> Resource<T> from(int status, T data) {
        return new Resource<>(status, data);
    }
}

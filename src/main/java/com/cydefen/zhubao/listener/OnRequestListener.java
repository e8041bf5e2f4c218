package com.cydefen.zhubao.listener;

/**
 * Receives the outcome of a server request. Success must be handled; failure is optional, and by
 * default nothing happens (the presenters already show the reason as a toast).
 */
public abstract class OnRequestListener<T> {

    public abstract void onRequestSuccess(T object);

    public void onRequestFailed(String errorReason) {
    }
}

/*
 * Common screen callbacks: accept a finished result and show a short text message.
 */
package com.cydefen.zhubao.view.base;

public interface IView {

    void onFinish(Object object);

    void  showToast(final String toastContent);
}

/*
 * Presenter base that holds a reference to its view, and cuts that link and cancels network
 * requests tagged with this presenter on detach. autoDetachPresenters reflects over an owner's
 * declared fields and detaches each presenter that has autoDetach set.
 */
package com.valnovan.android.fenjile.application.base;

import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.utils.Logger;

import java.lang.reflect.Field;

/**
 * 所有的Presenter需要继承这个类
 */

public class BasePresenter<T extends MvpView> {
    /**
     * 关联一个MvpView
     */
    public T view;
    /**
     * Presenter是否需要被自动detach
     */
    public boolean autoDetach = true;

    public void setView(T view) {
        this.view = view;
    }

    /**
     * 断开Presenter与MvpView连接
     */
    public void detachView() {
        // After detach, code that still runs in this presenter sees a null view.
        this.view = null;
        // 取消网络请求
        HttpUtils.cancelRequest(this);
    }

    /**
     * Cancels requests but keeps the view attached.
     */
    public void cancelRequests() {
        // 取消网络请求
        HttpUtils.cancelRequest(this);
    }

    /**
     * 对传入对象中声明的需要自动detach的presenter调用detachView()
     */
    public static void autoDetachPresenters(Object object) {
        try {
            // 取出所有declared的属性，对于自动detach的presenter在这里调用detachView()
            for (Field f : object.getClass().getDeclaredFields()) {
                Class<?> clazz = f.getType();
                // Matches fields whose declared type is BasePresenter or a subclass; a presenter
                // stored in a field of a wider type is skipped.
                if (!clazz.isPrimitive() && BasePresenter.class.isAssignableFrom(clazz)) {
                    try {
                        f.setAccessible(true);
                        // A null field throws on the autoDetach read; the inner catch prints it
                        // and the loop moves on to the next field.
                        BasePresenter presenter = (BasePresenter) f.get(object);
                        if (presenter.autoDetach) {
                            Logger.debug(object.getClass().getSimpleName(),
                                    ">>>>auto detach presenter: " + f.getName() + "<<<<");
                            presenter.detachView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

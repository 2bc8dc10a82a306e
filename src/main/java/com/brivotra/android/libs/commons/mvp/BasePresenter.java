package com.brivotra.android.libs.commons.mvp;

/**
 * Bare minimum interface of an MVP presenter.
 */
public interface BasePresenter<T extends BaseView> {

    /**
     * Receives the view once, before resume, pause and destroy are called.
     */
    public void create(T view);

    public void resume();

    public void pause();

    public void destroy();
    
}

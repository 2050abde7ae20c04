package com.priverix.eyephotoframes;

/**
 * The steps a screen's onCreate runs in turn: find its views, set them up, attach listeners.
 */
public interface AppInterface {

    void bindView();

    /**
     * Runs after bindView, because MainActivity's init fills the views that bindView found.
     */
    void init();

    void addListner();
}

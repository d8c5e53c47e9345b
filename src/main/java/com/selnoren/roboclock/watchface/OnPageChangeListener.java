package com.selnoren.roboclock.watchface;

/**
 * ページが変わったときのListener
 */

public interface OnPageChangeListener {

    /**
     * 選択中の時計が変わったことを通知する
     *
     * @param position 選択された時計の番号(1始まり)
     */
    void onFaceSelected(int position);
}

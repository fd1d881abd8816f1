package com.velvoto.bree.view.dialog;

public interface AnalyseImageDialog$AnalyseImageListener {
    /**
     * The first argument is true when the analysis failed (arg1 == 1).
     */
    void onResult(boolean confirm, String key);
}

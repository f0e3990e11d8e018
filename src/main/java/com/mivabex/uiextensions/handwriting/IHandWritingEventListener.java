package com.mivabex.uiextensions.handwriting;

/**
 * result is one of HandWritingModule's codes; filePath is null when writing was aborted.
 */
public interface IHandWritingEventListener {
    void onStart(); // notify controls which need to do some processing
    void onFinish(String filePath, int result); // notify controls that handwriting has finished
}

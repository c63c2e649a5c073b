/*
 * Keeps one current video request task per runner. loadVideo first cancels the previous task, then
 * builds a request for the URL and starts a VideoRequestTask on AsyncTask's shared thread pool,
 * storing the task so cancelTask can reach it.
 */
package com.jaldavo.sdk.internal;

import android.os.AsyncTask;

public class VideoRequestRunner
{
    private AsyncTask task;

    public void cancelTask()
    {
        AsyncTask current = task;
        if(current != null)
        {
            // cancel(true) may interrupt the worker thread; a task that has already finished is
            // not affected.
            current.cancel(true);
        }
    }

    public void loadVideo(String url, ResponseListener onResponseReceived)
    {
        cancelTask();

        AsyncTask<VideoRequestTask.Request, Integer, VideoRequestTask.Result> asyncTask = new VideoRequestTask(onResponseReceived);

        VideoRequestTask.Request request = RequestFactory.create(url);
        request.config = RequestConfig.current();
        // A null URL still starts a task, just without the method and name set here.
        if(url != null)
        {
            request.method = "GET";
            request.name = "videorequest";
        }

        task = asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }
}

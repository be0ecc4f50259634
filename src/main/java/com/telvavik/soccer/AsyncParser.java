package com.telvavik.soccer;

public class AsyncParser  {

    AsTask asTask;
    /**
     * Starts AsTask on the main list and WebView with its three parameters.
     */
    public void Skeleton(String url, String template, String taskAction)
    {
        asTask = new AsTask(MainActivity.listView, MainActivity.webView);
        asTask.execute(url, template, taskAction);
    }
}

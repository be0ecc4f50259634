package com.telvavik.soccer;

public class AsyncParser  {

    AsTask asTask;
    /**
     * Skeleton has an empty body, so calling it has no effect.
     */
    public void Skeleton(String url, String template, String taskAction)
    {
    }
}

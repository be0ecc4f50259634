package com.telvavik.soccer.Utility;

/**
 * Message shared between the list adapters and AsyncDownloader; "parsed" marks a "moreResults" row
 * that was tapped.
 */
public class MAMessage {
    public static String message = "";
}

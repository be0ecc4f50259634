package com.telvavik.soccer.Utility;

/**
 * A site of the drawer, typed by its id, URL and template.
 */
public class Website<Id, Url, Template> {
}

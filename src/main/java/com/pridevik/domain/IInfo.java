package com.pridevik.domain;

import org.json.JSONObject;

/**
 * A part of a log entry, printable as text or as JSON.
 */
public interface IInfo {
    String toLog();

    JSONObject toJson();
}

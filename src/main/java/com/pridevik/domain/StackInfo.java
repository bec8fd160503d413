/*
 * Copies the class, method, file and line out of one StackTraceElement when it is built, then
 * renders them as a text line such as Foo.bar(Foo.java:12) or as a JSON object.
 */
package com.pridevik.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stack frame of a log entry.
 */
public class StackInfo implements IInfo {
    private final String className;
    private final String methodName;
    private final String fileName;
    private final int line;

    public StackInfo(StackTraceElement element) {
        className = element.getClassName();
        methodName = element.getMethodName();
        fileName = element.getFileName();
        // The frame is read once here, so later renders never touch the element again; a frame
        // without line information gives a negative number, and a null file name prints as "null".
        line = element.getLineNumber();
    }

    @Override
    public String toLog() {
        // The trailing newline lets several frames be joined into one block of lines with no
        // separator.
        return className + "." + methodName + "(" + fileName + ":" + line + ")\n";
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("class", className).put("method", methodName).put("file", fileName).put("line", line);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}

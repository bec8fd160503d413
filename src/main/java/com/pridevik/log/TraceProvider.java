package com.pridevik.log;

/**
 * A source of traces that Logger keeps for the caller; the logger itself reads nothing from it.
 */
public interface TraceProvider {
}

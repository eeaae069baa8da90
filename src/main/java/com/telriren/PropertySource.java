package com.telriren;

/** Answers a property by name (null when there is none). */
public interface PropertySource {
    Object getProperty(String name);
}

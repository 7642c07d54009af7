package com.objectview.util;

import java.util.HashMap;

/**
 * Stand-in for the object-relational mapper's dictionary: a map that takes null values.
 */
public class EnfinDictionary extends HashMap<String, String> {
}

// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

/** Imported by the workflow map initializer but never used; it only has to exist. */
public class JDBJavaToDatabaseMap {
}

/*
 * Empty abstract class with no fields, methods or behaviour.
 */
package com.misabex.security.applock.lock.view;

public abstract class LockMarker {
}

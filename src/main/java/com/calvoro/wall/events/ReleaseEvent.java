/*
 * A field-less marker event; its type alone carries the meaning.
 */
package com.calvoro.wall.events;

public class ReleaseEvent {
}

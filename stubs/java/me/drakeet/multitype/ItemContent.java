/*
 * Stand-in for MultiType's old 1.x API (me.drakeet.multitype; no registry serves it): the marker
 * interface of list contents.
 */
package me.drakeet.multitype;

public interface ItemContent {
}

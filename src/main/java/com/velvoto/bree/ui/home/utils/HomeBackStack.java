/*
 * Keeps a last-in-first-out record of the home pages shown, with the top entry at the tail of a
 * LinkedList. peek and pop read that tail and throw NoSuchElementException when the list is empty.
 */
package com.velvoto.bree.ui.home.utils;

import java.util.LinkedList;

public class HomeBackStack {
    private LinkedList<StackName> stack;

    public HomeBackStack() {
        stack = new LinkedList<>();
    }

    public final void push(StackName stackName) {
        stack.add(stackName);
    }

    public final StackName peek() {
        return stack.getLast();
    }

    public final StackName pop() {
        return stack.removeLast();
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public enum StackName {
        Camera("Camera"),
        Publish("Publish"),
        Notify("Notify"),
        Self("Self"),
        Feed("Feed");
        /**
         * Each value equals its constant's name, and is used as a fragment tag when the home pages
         * are added.
         */
        private String value;

        StackName(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

}

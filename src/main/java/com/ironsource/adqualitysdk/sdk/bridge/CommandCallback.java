/*
 * Holds one scope of script variables, chained to the scope around it; lookup and put walk outward
 * to the first scope that holds the name. Each scope also records which rule statements took their
 * alternative branch in it and counts its completed statements. Neither of these is inherited:
 * contains checks only this scope's set.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Script state of one block: its variables, the block around it, the rules that took their
 * alternative branch here, and how many statements of the block have run.
 */
public class CommandCallback {
    private final Map<String, Object> variables;
    private final CommandCallback parent;
    private final Set<Statement> branches = new HashSet<>();
    private int completed;

    public CommandCallback(CommandCallback parent) {
        this(new HashMap<String, Object>(), parent);
    }

    /**
     * The map is stored as given, so any caller that shares it sees every put made here.
     */
    public CommandCallback(Map<String, Object> variables, CommandCallback parent) {
        this.variables = variables;
        this.parent = parent;
    }

    // The value of the nearest block that holds the name, or null.
    public Object lookup(String name) {
        // The walk tests containsKey rather than the value, so a name bound to null still stops it
        // and hides outer bindings. An unknown name and a name bound to null both give null.
        for (CommandCallback c = this; c != null; c = c.parent) {
            if (c.variables.containsKey(name)) {
                return c.variables.get(name);
            }
        }
        return null;
    }

    // Updates the nearest block that holds the name; a new name is kept in this block.
    public void put(String name, Object value) {
        for (CommandCallback c = this; c != null; c = c.parent) {
            if (c.variables.containsKey(name)) {
                c.variables.put(name, value);
                return;
            }
        }
        // A name is created here only when no scope in the chain holds it. Assigning to an outer
        // variable from an inner block therefore changes the outer one and does not shadow it.
        this.variables.put(name, value);
    }

    public void push(Statement rule) {
        // This is a set, so pushing the same rule twice records it once.
        branches.add(rule);
    }

    public boolean contains(Statement rule) {
        return branches.contains(rule);
    }

    public void completeStatement() {
        completed++;
    }

    public int completedStatements() {
        return completed;
    }
}

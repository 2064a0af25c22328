/*
 * Parses or builds a slash-separated member path and keeps a cursor over its member names, so a
 * walker can step forward and back through them. Each builder keeps the text form and the member
 * list in step. findMemberGlobaly restarts both with a single '//' member and resets the cursor,
 * while the other builders only append. The global and first flags record which kind of builder
 * ran last.
 */
package com.vallator.air.integration.models;

import java.util.ArrayList;

public final class PathExpression {

    private StringBuilder expression = new StringBuilder();
    private final ArrayList<String> members = new ArrayList<>();
    private int index = 0;
    private boolean global;
    private boolean first;

    public PathExpression() {

    }

    public static PathExpression create() {
        return new PathExpression();
    }

    /**
     * A leading '//' is dropped from the member list only, not from the text; "//a/b" keeps that
     * expression with members a and b, and the cursor starts on a.
     */
    public PathExpression(String xPath) {
        this.expression = new StringBuilder(xPath);
        if (xPath.startsWith("//")) {
            xPath = xPath.substring(2);
        }
        for (String member : xPath.split("/")) {
            members.add(member);
        }
    }

    public static PathExpression create(String xPath) {
        return new PathExpression(xPath);
    }

    public PathExpression addMember(String memberName) {
        this.global = false;
        this.first = false;
        expression.append("/").append(memberName);
        members.add(memberName);
        return this;
    }

    public PathExpression findMember(String memberName) {
        this.global = false;
        this.first = false;
        expression.append("/").append(memberName);
        members.add(memberName);
        return this;
    }

    public PathExpression findFirstMember(String memberName) {
        this.global = false;
        this.first = true;
        expression.append("/").append(memberName);
        members.add(memberName);
        return this;
    }

    /**
     * Discards all earlier members and the cursor position, so a chain that ends here describes
     * one global lookup of memberName.
     */
    public PathExpression findMemberGlobaly(String memberName) {
        this.global = true;
        this.first = false;
        this.expression = new StringBuilder("//").append(memberName);
        members.clear();
        members.add(memberName);
        this.index = 0;
        return this;
    }

    public boolean isGlobal() {
        return global;
    }

    public String getExpression() {
        return expression.toString();
    }

    /**
     * Moves the cursor before reading; call hasAdvance first, or get throws
     * IndexOutOfBoundsException past the end.
     */
    public String advanceAndGetMember() {
        return members.get(++index);
    }

    public void advance() {
        ++this.index;
    }

    /**
     * With members a and b, this is true at cursor 0 and false at cursor 1.
     */
    public boolean hasAdvance() {
        return (this.index + 1) < members.size();
    }

    public String retreatAndGetMember() {
        return members.get(--index);
    }

    public void retreat() {
        --this.index;
    }

    public String getCurrentMember() {
        return members.get(index);
    }

    /**
     * @return true if findFirstMember has been invoked on this instance
     */
    public boolean isFirst() {
        return first;
    }

    @Override
    public String toString() {
        return "PathExpression{" + "expression=" + expression + ", currentMember=" + members.get(index) + ", members=" + members + ", index=" + index + '}';
    }

}
